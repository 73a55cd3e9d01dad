/*
 * Builds the form for managing generated codes: a list of CodeGenerator records and a detail card
 * where a device is picked, notes are written and the record is saved. The validity-period button
 * opens FrmCodeDataValidator, whose rows are tied to this form's db_Cod_generator list.
 */
package com.obbelix.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.obbelix.data.CodeGenerator;
import com.obbelix.data.M5Devices;

public class FrmCodeGenerated extends INStandardDataForm {

    @Override
    public void initComponent(INHttpRequestParams params, INWebSession session) {
        super.initComponent(params, session);
        setDimension(1000, 700);
        setTitle("Codici");
        //Data Source
        INDataSource datasource = new INDataSource(CodeGenerator.class, "id_CodeGenerator");

        //Lista Dati
        INDBList list = new INDBList("db_Cod_generator", datasource, getCard_detail());
        list.AddDBListColumn("Code", "code_Generated", INDBListColumnType.TEXT);
        list.AddDBListColumn("Inizio Validità", "date_Start", INDBListColumnType.DATETIME);
        list.AddDBListColumn("Fine Validità", "date_End", INDBListColumnType.DATETIME);
        list.AddDBListColumn("Codice M5", "m5_Code", INDBListColumnType.TEXT);
        list.AddDBListColumn("Descrizione M5", "m5_Description", INDBListColumnType.TEXT);

        getCard_consultation().AddComponents(list);

        //Scheda 
        getCard_detail().setDataSource(datasource);
        INDataEntryBox code_Generated = getCard_detail().AddNewDataEntryBox("Code", "code_Generated", 0, 0);
        // The box is read-only because beforeRecordInsert generates the code on insert.
        code_Generated.setEditableBox(false);
        INDataEntryBox m5_Code = getCard_detail().AddNewDataEntryBox("Codice M5", "m5_Code", 0, 0);
        INDataEntryBox m5_Description = getCard_detail().AddNewDataEntryBox("Descrizione M5", "m5_Description", 0, 0);
        // The description is filled only by the device choice below.
        m5_Description.setEditableBox(false);

        // Picking an M5Devices row copies its code_M5Device into the m5_Code box and its
        // m5_Description into the description box, so the two values stay paired.
        INActionEvt_DataChoice dev_choice = new INActionEvt_DataChoice(M5Devices.class, "Seleziona il Dispositivo");
        dev_choice.addNewAliasToPut(m5_Code, "code_M5Device", INDataEntryBoxType.TEXT);
        dev_choice.addNewAliasToPut(m5_Description, "m5_Description", INDataEntryBoxType.TEXT);
        // The choice is opened from the m5_Code box itself.
        m5_Code.setActionEvent(dev_choice);

        INButton bt_tempo_validita = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_tempo_validita", 0, 1);
        bt_tempo_validita.setText("Imposta periodi di validità");
        // Opens the validity form, whose data source is linked to this list by the name
        // db_Cod_generator.
        bt_tempo_validita.setActionEvent(new INActionEvt_ShowComponent(FrmCodeDataValidator.class));

        getCard_detail().AddNewDataBox(INTextEdit.class, "Note", "note_b64", 0, 2);

        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 3);
        bt_salva.setText("Salva");
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(CodeGenerator.class));

        getCard_detail()._getPanelFromPosition(0, 3).setComponentDirection(INComponentDirection.RIGHT);

    }

}
