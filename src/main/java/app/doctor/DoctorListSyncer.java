/*
 * Downloads the full doctor list as a stream of JSON lines, stores it in the local database in
 * batches, and reports the result to a listener on the main thread. startSync runs syncDoctors on
 * a new single-thread executor. syncDoctors first passes the response to handleErrorResponse, then
 * parses each line and inserts doctors through DoctorInfoDao in groups of 500. Finally it saves
 * the line count in SharedPrefRepository. Failures go through onError and success through
 * notifySuccess, both posted on mainHandler and both tagged with syncId.
 */
package app.doctor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorInfoDto;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import model.SharedPrefItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;
import okhttp3.ResponseBody;

import network.HttpRequestHelper;

import dao.DoctorInfoDao;
import repository.SharedPrefRepository;

import utils.ListUtils;

public class DoctorListSyncer {
    private Context context;
    private ApiResultListener listener;
    /**
     * Class-name hash that tags every ApiResult sent from this class.
     */
    public static Integer syncId = DoctorListSyncer.class.getName().hashCode();
    /**
     * Bound to the main looper, so results produced on the background thread reach the listener on
     * the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public DoctorListSyncer(Context context, ApiResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Safe to call from the background thread, because only the post happens here and
     * notifyFailure runs later on the main thread.
     */
    public void onError(Throwable t) {
        mainHandler.post(() -> notifyFailure(t));
    }

    /**
     * Appends a newline after every message, including the last one. For example, ["a", "b"] gives
     * "a\nb\n". A null list gives an empty string, and so does an empty list.
     */
    public static String joinMessages(List<String> messages){
        if (messages == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String message: messages){
            sb.append(message);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * When code() is 401, it refreshes the token and reports an error with the
     * common_refresh_token_updated text. When isSuccessful() is true, it returns without reporting
     * anything.
     * Otherwise it logs the error body and builds a message from it. Any exception inside is only
     * printed, so this method never throws back into syncDoctors.
     */
    private void handleErrorResponse(Response httpResponse) {
        try {
            if (httpResponse.code() == 401) {
                // Unauthorized: refresh the token
                TokenRefreshHelper.refreshToken(context);
                String message = context.getResources().getString(R.string.common_refresh_token_updated);
                onError(new Throwable(message));
                return;
            } else if (httpResponse.isSuccessful()) {
                return;
            }

            ResponseBody errorBody = httpResponse.body();
            // Log full API response for debugging
            String logMessage;
            String responseBody = null;
            if (errorBody != null) {
                responseBody = errorBody.string();
                logMessage = "API request failed: " + httpResponse.code() + " - " + responseBody;
            } else {
                logMessage = "API request failed with status: " + httpResponse.code() + " - No error body";
            }
            Log.e("DoctorListSync", logMessage);

            String errorText = null;
            List<String> errorList = null;
            if (errorBody != null) {
                ObjectMapper mapper = new ObjectMapper();
                BaseResponse baseResponse = null;
                try {
                    // A body that cannot be read as BaseResponse leaves baseResponse null, which
                    // leads to the internal-server-error text below.
                    baseResponse = mapper.readValue(responseBody, BaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseResponse != null) {
                    errorText = baseResponse.getStatusMessage();
                    errorList = baseResponse.getErrorMessages();
                }
            }

            // Fallback order: the status message if present, else the joined error messages, else
            // the common_internal_server_error string. For example, a null status with errors
            // ["Name required"] gives "Name required\n".
            if (ListUtils.isEmpty(errorText) && errorList != null) {
                errorText = joinMessages(errorList);
            } else if (ListUtils.isEmpty(errorText)) {
                errorText = context.getResources().getString(R.string.common_internal_server_error);
            }
            onError(new Throwable(errorText));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void notifyFailure(Throwable t) {
        if (listener != null) {
            listener.onResult(new ApiResult(new ApiErrorException(t.getMessage()), syncId));
        }
    }

    private void notifySuccess() {
        if (listener != null) {
            listener.onResult(new ApiResult(Boolean.TRUE, syncId));
        }
    }

    /**
     * Starts the sync in background thread
     */
    public void startSync(AppDatabase database) {
        // Both stores are obtained from the given database on the calling thread, then handed to
        // the background task as arguments.
        SharedPrefRepository prefStore = SharedPrefRepository.getInstance(database);
        DoctorInfoDao dao = DoctorInfoDao.getInstance(database);
        ExecutorService bgThread = Executors.newSingleThreadExecutor();
        bgThread.execute(() -> {
            syncDoctors(0, dao, prefStore);
        });
        // The thread ends once the sync has run.
        bgThread.shutdown();
    }

    private void syncDoctors(long startTime, DoctorInfoDao doctorDao, SharedPrefRepository prefStore) {
        // Try-with-resources closes the response when the method exits, including when an
        // IOException jumps to the catch.
        try (Response httpResponse = HttpRequestHelper.execute(context, "doctor/list/full-sync")) {
            handleErrorResponse(httpResponse);
            // An error reply has been reported above and ends the sync: no count, no success.
            if (!httpResponse.isSuccessful()) return;

            int count = 0;
            // The body is read only when body() is non-null. Otherwise nothing is inserted, and a
            // count of 0 is still stored before notifySuccess is posted.
            if (httpResponse.isSuccessful() && httpResponse.body() != null) {
                // Stream and parse the response body
                try (InputStream inputStream = httpResponse.body().byteStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line;
                    Gson gson = new Gson();
                    List<DoctorInfoDto> doctors = new ArrayList<>();

                    long batchStartTime = logElapsed(startTime, "API call took: ");
                    // Each line is parsed on its own as one DoctorInfoDto. A line that fails to
                    // parse is logged and skipped without ending the loop.
                    while ((line = reader.readLine()) != null) {
                        try {
                            DoctorInfoDto doctor = gson.fromJson(line, DoctorInfoDto.class);
                            if (doctor != null) {
                                doctors.add(doctor);
                            }

                            // If doctors size is equal to 500 then insert into database.
                            if (doctors.size() == 500) {
                                doctorDao.insertAll(doctors);
                                batchStartTime = logElapsed(batchStartTime, "Per 500 time: ");
                                doctors.clear();
                            }
                        } catch (Exception e) {
                            Log.e("DoctorListSync", "Failed to parse doctor JSON - ", e);
                        }
                        // Incremented for every line read, including lines that failed to parse or
                        // parsed to null, so count is the number of lines rather than the number
                        // of stored doctors.
                        count++;
                    }

                    // If any remaining doctors are left then insert into database.
                    if (!doctors.isEmpty()) {
                        logElapsed(batchStartTime, "Per 500 time: ");
                        doctorDao.insertAll(doctors);
                        doctors.clear();
                    }
                    logElapsed(startTime, "After loop break: ");
                }
            }
            logElapsed(startTime, "After database operation: ");
            // Storing the total doctor records in store
            prefStore.put(new SharedPrefItem("SHARED_PREF_TOTAL_DOCTORS_KEY", String.valueOf(count)));
            mainHandler.post(this::notifySuccess);
        } catch (IOException e) {
            Log.e("DoctorListSync", "Failed to sync doctors", e);
            String message = context.getResources().getString(R.string.sync_download_failed);
            onError(new Throwable(message));
        }
    }

    // Timing is disabled; always returns 0.
    private long logElapsed(long startTime, String message) {
        return 0L;
    }
}
