/*
 * Downloads the full chemist list and stores it in the local database on a background thread.
 * startSync runs syncChemists on a single-thread executor. syncChemists makes one HTTP call and
 * sends any error reply to handleErrorResponse. On success it reads the body line by line, parsing
 * each line with Gson as one ChemistFullSyncDTO and inserting them through ChemistDao in batches
 * of 500. It then saves the line count in shared preferences and posts success. Success and
 * failure reach the listener through mainHandler, so the listener runs on the main thread. Failure
 * messages come from the HTTP status, a Jackson-parsed BaseResponse, or string resources.
 */
package app.chemist.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistFullSyncDTO;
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

import repository.ChemistDao;
import repository.SharedPrefRepository;

import utils.ListUtils;

/**
 * Service to sync all chemists from the server to the local database, reading the response one
 * JSON line at a time.
 */
public class ChemistSyncService {
  public static Integer classTag = ChemistSyncService.class.getName().hashCode();
  /**
   * Bound to the main looper, so posted callbacks run on the main thread even though the sync
   * itself runs on the executor thread.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());
  private Context context;
  private ApiResultListener responseListener;

  public ChemistSyncService(Context context, ApiResultListener listener) {
    this.context = context;
    this.responseListener = listener;
  }

  /**
   * Ends every message with a newline; for example ["A", "B"] gives "A\nB\n". A null list gives
   * "", and so does an empty list.
   */
  public static String joinErrorMessages(List<String> errorMessages) {
    if (errorMessages == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (String message : errorMessages) {
      builder.append(message);
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * A 401 is checked before isSuccessful. It triggers a token refresh and posts a fixed message,
   * and the caller then stops because the reply is not successful. Any exception inside is only
   * printed, so in that case no failure reaches the listener.
   */
  private void handleErrorResponse(Response response) {
    try {
      // check http status code
      if (response.code() == 401) {
        // token expired
        // refresh token
        TokenRefreshHelper.refreshToken(context);
        String errorMessage =
            context.getResources().getString(R.string.common_refresh_token_updated);
        Throwable error = new Throwable(errorMessage);
        postFailure(error);
        return;
      } else if (response.isSuccessful()) {
        // do nothing
        return;
      }
      // Reached only for responses that are neither 401 nor pass the isSuccessful() check.
      ResponseBody errorBody = response.body();
      // log the actual error response
      String responseText = null;
      String errorMessage;
      if (errorBody != null) {
        responseText = errorBody.string();
        errorMessage = "API request failed: " + response.code() + " - " + responseText;
      } else {
        errorMessage =
            "API request failed with status: " + response.code() + " - No error body";
      }
      Log.e("ChemistListSync", errorMessage);
      // the error body can be read only once, so the text read above is parsed
      String statusMessage = null;
      List<String> errorMessages = null;
      if (errorBody != null) {
        ObjectMapper objectMapper = new ObjectMapper();
        BaseResponse errorResponse = null;
        try {
          // If the text is not a valid BaseResponse, the exception is printed and errorResponse
          // stays null, so the default server-error message is chosen below.
          errorResponse = objectMapper.readValue(responseText, BaseResponse.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (errorResponse != null) {
          statusMessage = errorResponse.getStatusMessage();
          errorMessages = errorResponse.getErrorMessages();
        }
      }
      // show error message
      errorMessage = null;
      // The server's status message wins. Without one, the joined error list is used. With
      // neither, the internal-server-error string is used. An empty but non-null list yields an
      // empty message.
      if (ListUtils.isEmpty(statusMessage) && errorMessages != null) {
        // join all error messages
        errorMessage = joinErrorMessages(errorMessages);
      } else if (ListUtils.isEmpty(statusMessage)) {
        // default error message
        errorMessage =
            context.getResources()
                .getString(R.string.common_internal_server_error);
      } else {
        errorMessage = statusMessage;
      }
      Throwable throwable = new Throwable(errorMessage);
      postFailure(throwable);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void notifyFailure(Throwable throwable) {
    if (responseListener != null) {
      responseListener
          .onResult(new ApiResult(new ApiErrorException(throwable.getMessage()), classTag));
    }
  }

  private void notifySuccess() {
    if (responseListener != null) {
      responseListener
          .onResult(new ApiResult(Boolean.TRUE, classTag));
    }
  }

  public void postFailure(Throwable throwable) {
    // Used from the executor thread, so it moves the listener call onto the main thread.
    mainHandler.post(() -> notifyFailure(throwable));
  }

  public void startSync(final AppDatabase appDatabase) {
    final SharedPrefRepository sharedPrefRepository =
        SharedPrefRepository.getInstance(appDatabase);
    final ChemistDao dao = ChemistDao.getInstance(appDatabase);
    // Each call makes a new single-thread executor, keeping network and database work off the main
    // thread; two calls run two syncs at once. The executor is shut down once its task has run.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(() -> syncChemists(0L, dao, sharedPrefRepository));
    executor.shutdown();
  }

  private void syncChemists(long startTime, ChemistDao dao,
      SharedPrefRepository sharedPrefRepository) {
    // Try-with-resources closes the response on every path, including the early return on an error
    // reply. The IOException catch covers both the request and the line reading.
    try (Response response = HttpRequestHelper.execute(context, "chemist/list/full-sync")) {
      handleErrorResponse(response);
      // An error reply has been reported above and ends the sync: no count, no success.
      if (!response.isSuccessful()) return;
      int totalChemist = 0;
      if (response.isSuccessful() && response.body() != null) {
        try (InputStream byteStream = response.body().byteStream();
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(byteStream))) {
          Gson gson = new Gson();
          logTiming(startTime, "API call took: ");
          List<ChemistFullSyncDTO> items = new ArrayList<>();
          String line;
          int batchSize = 500;
          long batchStartTime = 0;
          // The body is expected to hold one JSON object per line. For example, 1201 lines produce
          // inserts of 500 and 500 inside the loop and 201 in the final flush.
          while ((line = reader.readLine()) != null) {
            try {
              // A line that fails to parse is logged and skipped, and the loop goes on with the
              // next line. A line parsing to null is skipped without a log.
              ChemistFullSyncDTO dto = gson.fromJson(line, ChemistFullSyncDTO.class);
              if (dto != null) {
                items.add(dto);
              }

              // The size check follows each add, so a batch is written as soon as it reaches
              // exactly 500 items and the list is cleared for reuse.
              if (items.size() == batchSize) {
                dao.insertAll(items);
                batchStartTime = logTiming(batchStartTime, "Per " + batchSize + " time: ");
                items.clear();
              }
            } catch (Exception ex) {
              Log.e("DoctorListSync", "Failed to parse doctor JSON - ", ex);
            }
            // Counts every line read, including skipped ones, so the stored total can exceed the
            // rows inserted.
            totalChemist++;
          }

          // Final flush after loop
          if (!items.isEmpty()) {
            logTiming(batchStartTime, "Per " + batchSize + " time: ");
            dao.insertAll(items);
            items.clear();
          }

          logTiming(startTime, "After loop break: ");
        }
      }
      logTiming(startTime, "After database operation: ");
      // Written even when the body was null, in which case the stored total is "0".
      sharedPrefRepository.put(
          new SharedPrefItem(
              "SHARED_PREF_TOTAL_CHEMIST_KEY", String.valueOf(totalChemist)));
      // notify success on the main thread
      mainHandler.post(() -> notifySuccess());
    } catch (IOException e) {
      Log.e("ChemistListSync", "Failed to sync chemist", e);
      // Any I/O failure maps to the same download-failed message. Batches inserted before the
      // failure stay in the database.
      String errorMessage =
          context.getResources().getString(R.string.sync_download_failed);
      Throwable error = new Throwable(errorMessage);
      // show error on the main thread
      postFailure(error);
    }
  }

  // Timing is not measured; always returns 0.
  private long logTiming(long startTime, String heading) {
    return 0L;
  }
}
