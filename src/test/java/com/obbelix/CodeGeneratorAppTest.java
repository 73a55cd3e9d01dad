/*
 * Starts the app once through the host's INAppServer, on an in-memory H2 database and a free port,
 * then drives its forms and web methods with HTTP GET requests and checks the plain-text answers.
 * The helpers pull values out of those answers with regexes and fail the test with the whole
 * answer when nothing matches. newCode saves a code for a device and returns the key of the period
 * listed under it. savePeriod rewrites that period, and the device check is asked again after each
 * save. All tests share one server and database, so each uses its own device code to keep its
 * records apart.
 */
package com.obbelix;

import com.inceptium.core.app.INAppServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The app's jobs through the host's start, over HTTP, on an in-memory database. */
class CodeGeneratorAppTest {
    /**
     * MIDNIGHT is the start of today in the system time zone, as epoch milliseconds, taken once
     * when the class loads.
     */
    static final long DAY = 86_400_000L, MIDNIGHT = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    static HttpServer server;

    @BeforeAll
    static void start() throws Exception {
        // Both properties must be set before start reads them; port 0 lets the system pick a free
        // port, read back later from server.getAddress().
        System.setProperty("db.url", "jdbc:h2:mem:codes");
        System.setProperty("port", "0");
        server = INAppServer.start("com.obbelix.init.IncAppCodeGeneratorInit");
    }

    static String get(String path) throws Exception {
        // An answer of 404 or 500 makes openStream throw, so an unknown path or a failing action
        // ends the test with an exception.
        try (InputStream in = new URL("http://localhost:" + server.getAddress().getPort() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // The answer is the assertion's message, so a failed match shows what came back.
        assertTrue(m.find(), text);
        return m.group(1);
    }

    static String field(String name, String json) {
        // Captures from after an optional opening quote up to the next quote, comma or brace; for
        // {"id":"ab","n":5}, "id" gives ab and "n" gives 5.
        return find("\"" + name + "\":\"?([^\",}]*)", json);
    }

    /** A new code's JSON, and the key of the period listed for it. */
    static String[] newCode(String m5) throws Exception {
        String code = get("/FrmCodeGenerated/bt_salva?m5_Code=" + m5);
        // (?m) lets ^ match at each line of the period list, whose rows start with a 36-character
        // key followed by " |"; [0] is the saved code's JSON, [1] that key.
        return new String[]{code, find("(?m)^([0-9a-f-]{36}) \\|", get("/FrmCodeDataValidator?db_Cod_generator=" + field("id_CodeGenerator", code)))};
    }

    static String savePeriod(String period, long dateStart, long dateEnd, long timeStart, long timeEnd, String days) throws Exception {
        // Values go into the query unencoded; days is a comma-joined list such as "03,04".
        return get("/FrmCodeDataValidator/bt_salva?id_CodeDataValidator=" + period + "&date_Start=" + dateStart + "&date_End=" + dateEnd
                + "&time_Start=" + timeStart + "&time_End=" + timeEnd + "&listChoice=" + days);
    }

    @Test
    void savedDeviceIsListed() throws Exception {
        String saved = get("/FrmM5Devices/bt_salva?code_M5Device=M5-LIST&m5_Description=Porta+nord");
        assertTrue(get("/FrmM5Devices").contains(field("id_M5Devices", saved) + " | M5-LIST | Porta nord"), saved);
    }

    @Test
    void savedCodeGetsACodeAndAPeriod() throws Exception {
        // For example B0427: one letter from A to C, then four digits.
        assertTrue(field("code_Generated", newCode("M5-CODE")[0]).matches("[A-C][0-9]{4}"));
    }

    @Test
    void deviceCheckAnswersByDaysDatesAndHours() throws Exception {
        String[] code = newCode("M5-CHECK");
        String check = "/CodeGenerator/_CodeValidator?m5_Code=M5-CHECK&cod_Gen=";
        // Z0000 can never match the pattern the saved code is checked against above.
        assertEquals("CODE ERROR", get(check + "Z0000"));
        check += field("code_Generated", code[0]);
        long now = System.currentTimeMillis();
        // Maps Monday=1 through Sunday=7 onto Sunday=1 through Saturday=7, so Wednesday (3) gives
        // 4 and Sunday (7) gives 1; otherDay is the next day, Saturday (7) wrapping to 1.
        int day = LocalDate.now().getDayOfWeek().getValue() % 7 + 1;
        String today = "0" + day, otherDay = "0" + (day % 7 + 1);
        // Dates and hours both cover now, but only another weekday is allowed.
        savePeriod(code[1], now - DAY, now + DAY, MIDNIGHT, MIDNIGHT + DAY - 1, otherDay);
        assertEquals("ERROR", get(check));
        savePeriod(code[1], now - 2 * DAY, now - DAY, MIDNIGHT, MIDNIGHT + DAY - 1, today);
        assertEquals("EXPIRED", get(check));
        // The hours start and end at the same instant, so even today's date and weekday give no
        // window.
        savePeriod(code[1], now - DAY, now + DAY, MIDNIGHT, MIDNIGHT, today);
        assertEquals("EXPIRED", get(check));
        // OK on the last day, only where saving keeps the dates at midnight and the hours on one fixed day
        savePeriod(code[1], now + 1000, now, MIDNIGHT, MIDNIGHT + DAY - 1, otherDay + "," + today);
        assertEquals("OK", get(check));
    }

    @Test
    void listAddGivesTheCodeANewPeriod() throws Exception {
        String id = field("id_CodeGenerator", newCode("M5-ADD")[0]);
        // The list's add action on the code's key answers with the new period's JSON, which
        // carries both the code's id and the new period's id.
        String added = get("/FrmCodeDataValidator/dblcodedatavalidator/add?db_Cod_generator=" + id);
        assertEquals(id, field("id_CodeGenerator", added));
        assertTrue(get("/FrmCodeDataValidator?db_Cod_generator=" + id).contains(field("id_CodeDataValidator", added)));
    }

    @Test
    void deviceChoicePutsItsCodeAndDescription() throws Exception {
        String device = get("/FrmM5Devices/bt_salva?code_M5Device=M5-CHOICE&m5_Description=Garage");
        // Each box the choice fills comes back as a name=value line, in the order the boxes were
        // added.
        assertEquals("m5_Code=M5-CHOICE\nm5_Description=Garage\n", get("/FrmCodeGenerated/m5_Code?id_M5Devices=" + field("id_M5Devices", device)));
    }
}
