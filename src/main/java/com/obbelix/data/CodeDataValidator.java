/*
 * Stores the acceptance rule for one generated code: a day range, a daily time window and a set of
 * weekday codes, all persisted through the annotated fields. The setters normalize input so that
 * the day fields keep only the date and the time fields keep only the time of day. VerifyValidity
 * passes the current moment through the same helpers before comparing. It then returns "ERROR",
 * "EXPIRED" or "OK" for the validator row linked to a CodeGenerator.
 */
package com.obbelix.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CodeDataValidator extends INBaseRecord {
    
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CodeDataValidator="";
    
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CodeGenerator="";
    
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true, search_Include = true)
    private String code_Generated="";
    
    /**
     * The initializers hold the raw creation instant, because only the setters truncate. A record
     * whose values never went through a setter keeps a full timestamp here.
     */
    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long date_Start=System.currentTimeMillis();
    
    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long date_End=System.currentTimeMillis();
    
    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long time_Start=System.currentTimeMillis();
    
    @INAnnClass(save = "1", type = 3, size = 254, json_Include = "1")
    private long time_End=System.currentTimeMillis();
    
    /**
     * Holds comma-separated weekday codes from "01" (Sunday) to "07" (Saturday). VerifyValidity
     * compares them exactly, so a stray space stops a day from matching.
     */
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String listChoice="";

    public String getId_CodeDataValidator() {
        return id_CodeDataValidator;
    }

    public void setId_CodeDataValidator(String id_CodeDataValidator) {
        this.id_CodeDataValidator = id_CodeDataValidator;
    }

    public String getId_CodeGenerator() {
        return id_CodeGenerator;
    }

    public void setId_CodeGenerator(String id_CodeGenerator) {
        this.id_CodeGenerator = id_CodeGenerator;
    }

    public String getCode_Generated() {
        return code_Generated;
    }

    public void setCode_Generated(String code_Generated) {
        this.code_Generated = code_Generated;
    }

    public long getDate_Start() {
        return date_Start;
    }

    public void setDate_Start(long date_Start) {
        this.date_Start = removeTime(new Date(date_Start));
    }

    public long getDate_End() {
        return date_End;
    }

    public void setDate_End(long date_End) {
        this.date_End = removeTime(new Date(date_End));
    }

    public long getTime_Start() {
        return time_Start;
    }

    public void setTime_Start(long time_Start) {
        this.time_Start = removeDate(new Date(time_Start));
    }

    public long getTime_End() {
        return time_End;
    }

    public void setTime_End(long time_End) {
        this.time_End = removeDate(new Date(time_End));
    }

    public String getListChoice() {
        return listChoice;
    }

    public void setListChoice(String listChoice) {
        this.listChoice = listChoice;
    }
    
    /**
     * Returns local midnight of the given day, so any two instants on the same calendar day give
     * the same value.
     */
    public static long removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    
    /**
     * Zeroes year, month and day-of-month but keeps the hour, minute, second and millisecond.
     * Every result therefore shares one date part, and comparing two results compares only the
     * time of day.
     */
    public static long removeDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.YEAR, 0);
        cal.set(Calendar.MONTH, 0);
        return cal.getTimeInMillis();
    }
    
    /**
     * Checks the rule in this order: weekday, then day range, then time window, and the first
     * failure decides the result. Any exception is logged and returned as "ERROR".
     */
    public static String VerifyValidity(CodeGenerator cod,INWebSession session) {
        try {
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            boolean correctDay = false;
            if (cod == null) {
                return "ERROR";
            }
            // Fetches a single validator by the generator's id. If none exists, the code is
            // rejected as "ERROR" rather than "EXPIRED".
            CodeDataValidator codValidator = (CodeDataValidator) INFactoryRecords.getNewIstance(session)
                    .getSingleRecordObject(CodeDataValidator.class, "id_CodeGenerator='" + cod.getId_CodeGenerator() + "'");
            if (codValidator == null) {
                return "ERROR";
            } else {
                // An empty listChoice splits into one empty string, which never matches, so a
                // validator with no days selected always yields "ERROR".
                String[] pezzetti = codValidator.getListChoice().split(",");
                for (String pezzo : pezzetti) {
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). On a Monday it is 2, which
                    // gives "02" and matches the form's Monday item.
                    if (("0" + cal.get(Calendar.DAY_OF_WEEK)).equalsIgnoreCase(pezzo)) {
                        correctDay = true;
                    }
                }
                if (!correctDay) {
                    return "ERROR";
                } else {
                    // The start is compared with the exact current instant, but the end with
                    // today's midnight. A date_End stored as today's midnight therefore still
                    // passes for the whole day.
                    if (codValidator.getDate_Start() > System.currentTimeMillis()
                            || codValidator.getDate_End() < removeTime(date)) {
                        return "EXPIRED";
                    } else {
                        // The bounds and now all go through removeDate. A window of 08:00 to 18:00
                        // thus accepts 12:30 and rejects 19:00 on any allowed day.
                        if (codValidator.getTime_Start() > removeDate(date)
                                || codValidator.getTime_End() < removeDate(date)) {
                            return "EXPIRED";
                        }
                    }

                }

            }
        } catch (Exception ex) {
            Logger.getLogger(CodeDataValidator.class.getName()).log(Level.SEVERE, null, ex);
            return "ERROR";
        }

        return "OK";
    }

    /**
     * Returns a new list naming only CodeGenerator. The other two data classes return null from
     * this method.
     */
    public List<Class> _getClassDependentTable() {        
        List<Class> list=new ArrayList<Class>();
        list.add(CodeGenerator.class);
        return list;
    }


}
