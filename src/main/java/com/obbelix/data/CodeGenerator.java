/*
 * Holds a generated code paired with an M5 device code, along with the web entry points that
 * create and check it. On insert, beforeRecordInsert fills an empty code through Code_Generate,
 * which reserves each candidate as a lock-table entry and retries while that insert fails.
 * afterRecordInsert then adds a linked CodeDataValidator through NewCodeDataValidator.
 * _CodeValidator finds the record by device code and generated code and hands it to
 * CodeDataValidator.VerifyValidity.
 */
package com.obbelix.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.INFactoryRecords;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTable;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CodeGenerator extends INBaseRecord{
    
     @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_CodeGenerator="";
    
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true, search_Include = true)
    private String code_Generated="";
    
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String m5_Code="";
    
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String m5_Description="";
    
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String note_b64="";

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

    public String getM5_Code() {
        return m5_Code;
    }

    public void setM5_Code(String m5_Code) {
        this.m5_Code = m5_Code;
    }

    public String getM5_Description() {
        return m5_Description;
    }

    public void setM5_Description(String m5_Description) {
        this.m5_Description = m5_Description;
    }

    public String getNote_b64() {
        return note_b64;
    }

    public void setNote_b64(String note_b64) {
        this.note_b64 = note_b64;
    }
    
    public void beforeRecordInsert() {
        // A code already set by the caller is kept; only an empty one is replaced. A generation
        // timeout leaves it empty.
        if(code_Generated.isEmpty()){
            setCode_Generated(Code_Generate());
        }
    }
    /**
     * Builds one letter from "ABC" followed by four digits, for example "B0471", which gives
     * 30,000 possible codes.
     */
    private String Code_Generate(){
        String new_code="";
        // After ten seconds of failed reservations the method returns an empty string, so the loop
        // cannot spin forever.
        long end_time = System.currentTimeMillis() + 10000L;// 10 seconds        
        do{
            if (System.currentTimeMillis() > end_time) {
                new_code="";
                break;
            }
            SecureRandom r = new SecureRandom(); 
            String alphabet = "ABC"; 
            new_code = ""+alphabet.charAt(r.nextInt(alphabet.length()));
            for(int i=0;i<4;i++){
                // nextInt(10) yields a value from 0 to 9, adding one digit per pass.
                new_code+=r.nextInt(9 + 1);
            }
            //Check code from lockTable
            INLockTable lock=new INLockTable();    
            lock.setSql_connection(getSql_connection());
            // The lock key joins the class's simple name, the field name and the candidate, for
            // example "CodeGenerator_code_Generated_B0471".
            lock.setLockField(getClass().getSimpleName()+"_code_Generated_"+new_code);
            SQL_EXECUTE_STATUS status = lock.addToDB();
            // Any status other than SQL_UPDATE_SUCCESS counts as the code being taken. The
            // candidate is cleared so the loop condition retries with a new one.
            if(status!=SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS){
                new_code="";
                continue;
            }
        }while(new_code.isEmpty());
            
    return new_code;
    }
    
    /**
     * Web-exposed check that reads the request parameters m5_Code and cod_Gen. It returns "CODE
     * ERROR" when no generator matches both or the parameters cannot be read; otherwise it returns
     * the validator's verdict.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _CodeValidator(INHttpRequestParams param,INWebSession session){
        try {
            String m5_Code=param.getNoNullParamValue("m5_Code");
            String cod_Gen = param.getNoNullParamValue("cod_Gen");
            // single quotes are doubled so the values cannot break out of the SQL literals
            CodeGenerator cod=(CodeGenerator) INFactoryRecords.getNewIstance(session)
                    .getSingleRecordObject(CodeGenerator.class, "m5_Code='"+m5_Code.replace("'", "''")+"' and code_Generated='"+cod_Gen.replace("'", "''")+"'");
            if(cod==null)
                return "CODE ERROR";
            return CodeDataValidator.VerifyValidity(cod,session);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(CodeGenerator.class.getName()).log(Level.SEVERE, null, ex);
            return "CODE ERROR";
        }
       
       
       
    }
    
    
    public List<Class> _getClassDependentTable() {return null;}
    
   /**
    * Runs once the generator row exists, so the new validator can carry the generator's id and
    * code.
    */
   @Override
    public void afterRecordInsert() {
        super.afterRecordInsert(); 
        NewCodeDataValidator(getId_CodeGenerator());
    }
    
    /**
     * Web-exposed creation of an extra validator for the id_CodeGenerator request parameter.
     * FrmCodeDataValidator names this method as its new-record command.
     */
    @INAnnClass(exposeOnWeb = true)
    public String _createNewCodeDataValidator(INHttpRequestParams params,INWebSession session) throws UnsupportedEncodingException{
        String id_CodeGenerator = params.getNoNullParamValue("id_CodeGenerator");
        return NewCodeDataValidator(id_CodeGenerator);
    }
    
    /**
     * The new validator copies this instance's code_Generated and web session, not those of the
     * record with the given id. The method returns the insert status text on failure, or the new
     * record as JSON.
     */
    private String NewCodeDataValidator(String id_CodeGenerator){
         CodeDataValidator cdv=new CodeDataValidator();
        cdv.setId_CodeGenerator(id_CodeGenerator);
        cdv.setCode_Generated(getCode_Generated());
        cdv.setWeb_Session(getWeb_Session());
        SQL_EXECUTE_STATUS statusUpdate = cdv.addToDB();
        if(statusUpdate!=SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS)
            return statusUpdate.toString();
        else
            return cdv.toJsonString();
    }
}
