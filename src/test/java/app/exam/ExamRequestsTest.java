/*
 * Drives the exam tasks against the backend the test starts from SEED and checks what each task
 * hands the listener and what it sent. Each test starts the backend, builds a task with the
 * inherited context and listener, hides its progress dialog and fires the call. It then reads
 * results either by waiting for a count or one at a time through next(). Bodies sent are read back
 * with backend.lastBody and stored data with backend.records, so each test checks both the reply
 * and the criteria or records the task produced.
 */
package app.exam;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import model.DateRange;
import testsupport.BackendTest;
import utils.DateUtils;

/** Exams and their respondents, on the V2 server; joining and answering on the main API. */
@RunWith(RobolectricTestRunner.class)
public class ExamRequestsTest extends BackendTest {

    /**
     * Three exams, the third marked inactive; respondents 4 and 8; a user-exam link to exam 3
     * only; and one question each for exams 3 and 5. Every assertion below counts against these
     * records.
     */
    private static final String SEED = "{\"exam\": [{\"id\": 3, \"name\": \"Cardiology\"}, {\"id\": 5, \"name\": \"Diabetes\"},"
            + " {\"id\": 6, \"name\": \"Old\", \"active\": false}],"
            + " \"exam-respondent\": [{\"id\": 4}, {\"id\": 8}], \"user-exam\": [{\"examId\": 3}],"
            + " \"exam-question\": [{\"id\": 1, \"examId\": 3}, {\"id\": 2, \"examId\": 5}]}";

    /**
     * Waits for at least one result and removes the oldest, so calls in a row hand back results in
     * the order they came, one per task call.
     */
    private ApiResult next() throws InterruptedException {
        idleUntil(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void todaysActiveExamsArePagedToTheLast() throws Exception {
        startBackend(SEED);
        ExamListTask task = new ExamListTask(context, listener);
        // With one record per page the two active exams arrive as two pages, which is why the test
        // waits for exactly two results; the inactive third exam never appears.
        task.setRecordPerPage(1);
        task.setProgressDialogVisibility(false);
        task.request();
        idleUntil(() -> results.size() == 2);
        // The tag is checked on the second page, the one that ends the paging.
        assertEquals(ExamListTask.requestTag, results.get(1).getTask());
        assertEquals(List.of("Cardiology", "Diabetes"), results.stream()
                .map(result -> ((List<SurveyDTO>) result.getData()).get(0).getName()).collect(Collectors.toList()));
        // Both ends of the sent range must be today's date in the DateUtils format, so the task
        // asks for a single day.
        String today = DateUtils.formatDate(Calendar.getInstance());
        JsonObject criteria = backend.lastBody("exam");
        assertEquals(List.of(today, today), List.of(criteria.get("examFromDate").getAsString(),
                criteria.get("examToDate").getAsString()));
    }

    @Test
    public void detailsComeBackByIdAndTheExamFlagByExam() throws Exception {
        startBackend(SEED);
        ExamDetailsTask exam = new ExamDetailsTask(context, listener);
        exam.setProgressDialogVisibility(false);
        // Id 5 is the second seeded exam, so its name is the one expected.
        exam.loadExamDetails(5L);
        assertEquals("Diabetes", ((SurveyDTO) next().getData()).getName());
        RespondentDetailsTask respondent = new RespondentDetailsTask(context, listener);
        respondent.setProgressDialogVisibility(false);
        respondent.loadRespondentDetails(8L);
        ApiResult result = next();
        assertEquals(RespondentDetailsTask.requestTag, result.getTask());
        assertEquals(8L, (long) ((ElviLioDTO) result.getData()).getId());
        UserHasAnyExamTask hasExam = new UserHasAnyExamTask(context, listener);
        hasExam.setProgressDialogVisibility(false);
        // Exam 3 has a user-exam link in SEED and exam 5 has none, which gives true and then
        // false.
        hasExam.checkUserHasAnyExam(3L);
        assertEquals(true, next().getData());
        hasExam.checkUserHasAnyExam(5L);
        assertEquals(false, next().getData());
    }

    @Test
    public void aRespondentIsAddedThenSaved() throws Exception {
        startBackend(SEED);
        AddRespondentTask add = new AddRespondentTask(context, listener);
        add.setProgressDialogVisibility(false);
        // A null respondent is still sent, and the reply is the new id 9, one above the highest
        // seeded id 8.
        add.addRespondent(null);
        ApiResult added = next();
        assertEquals(List.of(AddRespondentTask.requestTag, 9L), List.of(added.getTask(), added.getData()));
        SaveRespondentTask save = new SaveRespondentTask(context, listener);
        save.setProgressDialogVisibility(false);
        // Saving id 4 updates that record, so the reply is 4. The collection then holds the two
        // seeded records plus the one added above, three in all.
        save.saveRespondent(new Gson().fromJson("{\"id\": 4, \"achievedScore\": 7}", ElviLioDTO.class));
        assertEquals(4L, next().getData());
        assertEquals(3, backend.records("exam-respondent").size());
    }

    @Test
    public void joiningGivesTheExamsQuestionsAndAnswersAreStored() throws Exception {
        startBackend(SEED);
        JoinExamTask join = new JoinExamTask(context, listener);
        // The exam id is set before request(). Only question 1 belongs to exam 3, so the join
        // reply holds one question.
        join.setExamId(3L);
        join.setProgressDialogVisibility(false);
        join.request();
        ApiResult joined = next();
        assertEquals(JoinExamTask.requestTag, joined.getTask());
        assertEquals(1, ((AnswerJoinResponseData) joined.getData()).getContent().get(0).get("id").getAsInt());
        assertEquals(1, ((AnswerJoinResponseData) joined.getData()).getContent().size());
        SubmitAnswerTask submit = new SubmitAnswerTask(context, listener);
        submit.setProgressDialogVisibility(false);
        submit.submitAnswer(new SubmitAnswerRequest());
        assertEquals(true, next().getData());
        // One exam-answer record shows the empty SubmitAnswerRequest was stored.
        assertEquals(1, backend.records("exam-answer").size());
    }

    @Test
    public void respondentsOfARangeComeNewestFirstUnderTheAddTag() throws Exception {
        startBackend(SEED);
        RespondentListTask task = new RespondentListTask(context, listener);
        task.setDateRange(new DateRange(new GregorianCalendar(2024, Calendar.MAY, 1),
                new GregorianCalendar(2024, Calendar.MAY, 31)));
        task.setProgressDialogVisibility(false);
        task.request();
        ApiResult result = next();
        // The list reply is expected under AddRespondentTask.requestTag rather than a tag of its
        // own, and both seeded respondents come back.
        assertEquals(AddRespondentTask.requestTag, result.getTask());
        assertEquals(2, ((List<?>) result.getData()).size());
        JsonObject criteria = backend.lastBody("exam-respondent");
        // The range ends go out as formatted day strings, together with a descending sort order.
        assertEquals(List.of("2024-05-01", "2024-05-31", "desc"), List.of(criteria.get("fromDate").getAsString(),
                criteria.get("toDate").getAsString(), criteria.get("sortOrder").getAsString()));
    }
}
