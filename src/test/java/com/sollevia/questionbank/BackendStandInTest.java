/*
 * Calls the TestSupport server's endpoints directly, with no screens, and pins the rules the
 * screen tests depend on. SMS codes gate registration, code login and password reset, and an
 * unknown token gets code -1. Marking grades answers and fills the wrong-answer book, and
 * activation codes are refused.
 */
package com.sollevia.questionbank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static com.sollevia.questionbank.TestSupport.post;
import static com.sollevia.questionbank.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The backend stand-in's own rules that the jobs rest on. */
public class BackendStandInTest {

    /**
     * Every reply carries an integer code; in these asserts 1 is success, 0 a refusal and -1 an
     * unknown token.
     */
    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    @Test
    public void smsCodeGatesRegisterLoginAndReset() {
        String phone = "13700000101";
        post("/index/sms", "phone", phone);
        String code = server().lastSmsCode(phone);
        // Chooses a six-digit code that differs from the real one: 111111 if the real one is
        // 000000, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // A wrong code fails without using up the right one, so the right one still registers on
        // the next call.
        assertEquals(0, code(post("/login/register", "phone", phone, "password", "pw1", "code", wrong)));
        assertEquals(1, code(post("/login/register", "phone", phone, "password", "pw1", "code", code)));
        // A code is used up once it matched.
        assertNotEquals(1, code(post("/login/login", "phone", phone, "code", code, "model", "m")));

        post("/index/sms", "phone", phone);
        // A new SMS allows a code login again.
        assertEquals(1, code(post("/login/login", "phone", phone, "code", server().lastSmsCode(phone), "model", "m")));

        assertEquals(0, code(post("/login/editPassWord", "phone", phone, "newPassword", "pw2", "code", wrong)));
        post("/index/sms", "phone", phone);
        assertEquals(1, code(post("/login/editPassWord", "phone", phone, "newPassword", "pw2",
                "code", server().lastSmsCode(phone))));
        // After the reset, the old password no longer logs in.
        assertNotEquals(1, code(post("/login/login", "phone", phone, "password", "pw1", "model", "m")));
        assertEquals(1, code(post("/login/login", "phone", phone, "password", "pw2", "model", "m")));
    }

    @Test
    public void unknownTokenIsAnExpiredLogin() {
        assertEquals(-1, code(post("/user/getUser", "token", "no-such-token", "phone", "13800000000")));
    }

    @Test
    public void markGradesAgainstTheBankAndTheTrialGateHolds() {
        String token = post("/login/login", "phone", "13800000000", "password", "123456", "model", "m")
                .getAsJsonObject("data").get("token").getAsString();
        // Course 110101 holds qids 1-8; only the trial ones (1, 3, 4, 5, 7, 8) are given while the
        // subject is not activated.
        JsonArray questions = post("/api/app", "token", token, "phone", "13800000000", "id", "110101").getAsJsonArray("data");
        assertEquals(6, questions.size());

        // Three answers are sent but only two are counted: qid 2 is outside the trial set that was
        // given. qid 1 counts as right and qid 3 as wrong, as the wrong-book check shows.
        String answer = "[{\"qid\":\"1\",\"type\":\"one\",\"select\":\"A\"},"
                + "{\"qid\":\"3\",\"type\":\"question\",\"select\":\"A,C\"},"
                + "{\"qid\":\"2\",\"type\":\"one\",\"select\":\"A\"}]";
        JsonObject mark = post("/record/mark", "token", token, "phone", "13800000000", "cid", "110101",
                "answer", answer, "sign", "1").getAsJsonObject("data");
        assertEquals(2, mark.get("all").getAsInt());
        assertEquals(1, mark.get("success").getAsInt());
        assertEquals(1, mark.get("error").getAsInt());
        boolean inWrongBook = post("/record/wrong", "token", token, "phone", "13800000000").getAsJsonArray("data")
                .toString().contains("\"qid\":3");
        assertEquals(true, inWrongBook);

        // Any code is refused, and is_act stays 0 after the attempt.
        assertNotEquals(1, code(post("/user/code", "token", token, "phone", "13800000000", "id", "101", "code", "ANY-CODE")));
        assertEquals(0, post("/record/getCate", "token", token, "phone", "13800000000")
                .getAsJsonObject("data").get("is_act").getAsInt());
    }
}
