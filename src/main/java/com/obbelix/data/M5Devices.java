/*
 * Persists an M5 device with a code and a description. These rows are edited in FrmM5Devices and
 * offered as a lookup in FrmCodeGenerated, whose device choice copies code_M5Device into
 * CodeGenerator.m5_Code and carries m5_Description across.
 */
package com.obbelix.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

public class M5Devices extends INBaseRecord {
    
    @INAnnClass(save="1",type = 2,json_Include = "1")
    private String id_M5Devices="";
    
    /**
     * This field is searchable but not indexed, unlike code_Generated in the two code classes.
     */
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String code_M5Device="";
    
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", search_Include = true)
    private String m5_Description="";

    public String getId_M5Devices() {
        return id_M5Devices;
    }

    public void setId_M5Devices(String id_M5Devices) {
        this.id_M5Devices = id_M5Devices;
    }

    public String getCode_M5Device() {
        return code_M5Device;
    }

    public void setCode_M5Device(String code_M5Device) {
        this.code_M5Device = code_M5Device;
    }

    public String getM5_Description() {
        return m5_Description;
    }

    public void setM5_Description(String m5_Description) {
        this.m5_Description = m5_Description;
    }
    
    

    /**
     * Returns null, unlike CodeDataValidator, which lists CodeGenerator here.
     */
    public List<Class> _getClassDependentTable() {return null;}
    
}
