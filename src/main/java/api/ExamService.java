package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.UserHasAnyExamResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Exams: listed and read on the V2 server; joined and answered on the main API with the auth token. */
public interface ExamService {

    @POST("exam/list")
    Call<ExamListResponse> examList(@Body SearchCriteriaDTO searchCriteria);

    @GET("exam/details/{examId}")
    Call<ExamDetailsResponse> examDetails(@Path("examId") Long examId);

    @GET("user-exam/exists")
    Call<UserHasAnyExamResponse> userHasAnyExam(@Query("examId") Long examId);

    /** Answers the questions of the exam to answer. */
    @POST("exam/join")
    Call<AnswerJoinResponse> joinExam(@Header("Authorization") String token, @Body JoinExamRequest request);

    @POST("exam-answer/submit")
    Call<BaseAddResponse> submitAnswer(@Header("Authorization") String token, @Body SubmitAnswerRequest request);
}
