/*
 * Shows one stored record and lets the user close the screen, open the edit screen, or delete the
 * record after a confirmation dialog. The record and a label text arrive through static fields of
 * DataUtil, which must be set before this activity starts; onCreate reads them right after binding
 * the views. Deletion goes through RecordBeanSqlUtil by the record's sole value and then ends the
 * activity.
 */
package com.brabevel.timeelf.Acitivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;

public class ParticularsActivity extends AppCompatActivity {

    private static final String TAG = "ParticularsActivity";

    private RecordBean mRecordBean;
    private String mApart;
    @Bind(R.id.id_part_fin)
    ImageView mIdPartFin;
    @Bind(R.id.id_part_delete)
    ImageView mIdPartDelete;
    @Bind(R.id.id_part_compile)
    ImageView mIdPartCompile;
    @Bind(R.id.id_part_incident)
    TextView mIdPartIncident;
    @Bind(R.id.id_part_apart)
    TextView mIdPartApart;
    @Bind(R.id.id_part_describe)
    TextView mIdPartDescribe;

    @Bind(R.id.id_part_time)
    TextView mIdPartTime;

    @OnClick({R.id.id_part_compile, R.id.id_part_delete, R.id.id_part_fin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_part_compile:
                // Re-reads the shared record before opening the edit screen, so a later delete
                // from here uses whatever DataUtil.recordBean holds at that time.
                mRecordBean=DataUtil.recordBean;
                startActivity(new Intent(ParticularsActivity.this, CompileActivity.class));
                break;
            case R.id.id_part_delete:
         showDialog(ParticularsActivity.this,mRecordBean);
                break;
            case R.id.id_part_fin:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars);
        ButterKnife.bind(this);

        mApart = DataUtil.apart;
        mIdPartApart.setText(mApart);
        // DataUtil.recordBean must not be null here, because its getters are called on the next
        // lines.
        mRecordBean = DataUtil.recordBean;
        String incident = mRecordBean.getIncident();
        String time = mRecordBean.getTime();
        String describe = mRecordBean.getDescribe();

        mIdPartIncident.setText(incident);
        mIdPartTime.setText(time);
        // Only null shows the placeholder text; an empty description is shown as is, leaving the
        // field blank.
        if (describe==null){
            mIdPartDescribe.setText("暂无描述!");
        }else {
        mIdPartDescribe.setText(describe);}

    }

    public void showDialog(Context context, final RecordBean recordBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // dialog is final so both click listeners below can dismiss it.
        final AlertDialog dialog = builder.setView(view).create();
        TextView mCancelTv = (TextView) view.findViewById(R.id.id_delete_cancel);
        TextView mConfirmTv = (TextView) view.findViewById(R.id.id_delete_confirm);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the record's sole value, then dismisses the dialog before finishing,
                // so no dialog is left showing over a finishing activity.
                RecordBeanSqlUtil.getInstance().delByID(recordBean.sole);
                dialog.dismiss();
                finish();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the record and the screen stay.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
