/*
 * Builds the form that lists M5Devices records and edits one at a time on a detail card with code
 * and description boxes and a save button. These rows are what the device choice in
 * FrmCodeGenerated offers.
 */
package com.obbelix.form;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.obbelix.data.M5Devices;

public class FrmM5Devices extends INStandardDataForm {
    @Override
    public void initComponent(INHttpRequestParams params, INWebSession session) {
        super.initComponent(params, session);
        setTitleColor("#FFFFFF");
        setDimension(1200, 800);
        setTitle("Dispositivi");
        //Data Source
        INDataSource datasource = new INDataSource(M5Devices.class, "id_M5Devices");
        //Lista Dati
        INDBList lista_dati = new INDBList("dblm5devices",datasource, getCard_detail());
        lista_dati.setDataSource(datasource);
        lista_dati.AddDBListColumn("Codice", "code_M5Device", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Descrizione", "m5_Description", INDBListColumnType.TEXT);
        
        
        // Fixes the list height at 450, as FrmCodeDataValidator does.
        lista_dati.setHeight(450);
        getCard_consultation().AddComponents(lista_dati);

        //Scheda 
        getCard_detail().setDataSource(datasource);
        // Both boxes share grid cell (0,0), cell (0,1) stays empty, and the button sits in (0,2).
        getCard_detail().AddNewDataEntryBox("Codice", "code_M5Device", 0, 0);
        getCard_detail().AddNewDataEntryBox("Descrizione", "m5_Description", 0, 0);
        
        INButton bt_salva=getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva",0,2);
        bt_salva.setText("Salva");
        
        // Right-aligns the row that holds the save button.
        getCard_detail()._getPanelFromPosition(0, 2).setComponentDirection(INComponentDirection.RIGHT);
        
        // Unlike the save buttons in the other forms, this action also receives true and a
        // confirmation question text.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(M5Devices.class,true,"Salvo i dati della scheda?"));

    }
}
