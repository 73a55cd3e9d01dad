/*
 * Builds the form that lists and edits the CodeDataValidator rows, opened from the validity-period
 * button in FrmCodeGenerated. Its data source pairs id_CodeGenerator with db_Cod_generator, which
 * is the name of the generator list in that form. New rows are created through
 * CodeGenerator._createNewCodeDataValidator rather than a plain insert. The detail card edits the
 * same fields VerifyValidity reads: the day range, the time window and the weekday set.
 */
package com.obbelix.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INListChoice;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.obbelix.data.CodeDataValidator;
import com.obbelix.data.CodeGenerator;

public class FrmCodeDataValidator extends INStandardDataForm {
    @Override
    public void initComponent(INHttpRequestParams params, INWebSession session) {
        super.initComponent(params, session);
        setTitleColor("#FFFFFF");
        setDimension(1200, 800);
        setTitle("Dispositivi");
        setDialogFrame(true);
        //Data Source
        INDataSource datasource = new INDataSource(CodeDataValidator.class, "id_CodeDataValidator", "id_CodeGenerator", "db_Cod_generator");
        // The command names id_CodeGenerator, the parameter _createNewCodeDataValidator reads, and
        // binds it to db_Cod_generator.
        datasource.setNewRecordCommand(CodeGenerator.class,"_createNewCodeDataValidator","id_CodeGenerator=@db_Cod_generator");
        //Lista Dati
        INDBList lista_dati = new INDBList("dblcodedatavalidator",datasource, getCard_detail());
        lista_dati.setDataSource(datasource);
        lista_dati.AddDBListColumn("Codice", "code_Generated", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Inizio Data Validità", "date_Start", INDBListColumnType.DATE);
        lista_dati.AddDBListColumn("Fine Data Validità", "date_End", INDBListColumnType.DATE);
        
        lista_dati.AddDBListColumn("Inizio Ora Validità", "time_Start", INDBListColumnType.TIME);
        lista_dati.AddDBListColumn("Fine Ora Validità", "time_End", INDBListColumnType.TIME);
        
        lista_dati.AddDBListColumn("Giorni", "listChoice", INDBListColumnType.TEXT);
        
        
        // Lets users add and delete validator rows from the list; adding goes through the
        // new-record command above.
        lista_dati.setAddRecord(true);
        lista_dati.setDeleteRecord(true);
        lista_dati.setHeight(450);
        getCard_consultation().AddComponents(lista_dati);

        //Scheda 
        getCard_detail().setDataSource(datasource);
        INDataEntryBox code_Generated = getCard_detail().AddNewDataEntryBox("Code", "code_Generated", 0, 0);
        // The box is read-only because the code is copied from the generator when the validator is
        // created.
        code_Generated.setEditableBox(false);
        // The start and end dates share grid cell (0,1). The entity setters truncate them to
        // midnight.
        getCard_detail().AddNewDataEntryBox("Data Inizio", "date_Start", 0, 1,INDataEntryBoxType.DATE);
        getCard_detail().AddNewDataEntryBox("Data Fine", "date_End", 0, 1,INDataEntryBoxType.DATE);
         
        // The times share cell (0,2). setTime_Start and setTime_End keep only the time of day.
        getCard_detail().AddNewDataEntryBox("Ora Inizio", "time_Start", 0, 2,INDataEntryBoxType.TIME);
        getCard_detail().AddNewDataEntryBox("Ora Fine", "time_End", 0, 2,INDataEntryBoxType.TIME);
                
        INListChoice listChoice=(INListChoice) getCard_detail().AddNewDataBox(INListChoice.class, "Lista Giorni", "listChoice", 0, 3);
        // Item keys must be "0" plus Calendar.DAY_OF_WEEK, because VerifyValidity builds that
        // string for today. Sunday is "01" even though it is listed last.
        listChoice.addNewItem("02", "Lunedi");
        listChoice.addNewItem("03", "Martedi");
        listChoice.addNewItem("04", "Mercoledi");
        listChoice.addNewItem("05", "Giovedì");
        listChoice.addNewItem("06", "Venerdi");
        listChoice.addNewItem("07", "Sabato");
        listChoice.addNewItem("01", "Domenica");
                        
        INButton bt_salva=getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva",0,4);
        bt_salva.setText("Salva");
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(CodeDataValidator.class));
        
        getCard_detail()._getPanelFromPosition(0, 4).setComponentDirection(INComponentDirection.RIGHT);
       


    }
}
