/*
 * Lets the user pick one of three classifications and stores the choice through DataUtil.
 * ButterKnife.bind fills the annotated fields and routes clicks to onViewClicked, which saves the
 * clicked button's label at once; the back icon just finishes. On start the stored label is read,
 * and pitchOn checks the button whose text matches it, so the screen reopens on the last choice.
 */
package com.brabevel.timeelf.Acitivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;

/**
 * @Describe  --- 分类管理
 */

public class ClassifyActivity extends AppCompatActivity {

    /**
     * Bound fields are package-visible because the ViewBinder assigns them directly.
     */
    @Bind(R.id.id_classif_more)
    ImageView mIdClassifMore;
    @Bind(R.id.id_classify_incident)
    RadioButton mIdClassifyIncident;
    @Bind(R.id.id_classify_live)
    RadioButton mIdClassifyLive;
    @Bind(R.id.id_classify_work)
    RadioButton mIdClassifyWork;
    @Bind(R.id.id_direction_radio)
    RadioGroup mIdDirectionRadio;

    private String mStringData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        // bind must come after setContentView, because the views are looked up in the layout
        // already set.
        ButterKnife.bind(this);

        //选中项变化时输出日志
        mIdDirectionRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read again from the group; this listener only logs the label
                // and stores nothing.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(radioButtonId);
                String text = radioButton.getText().toString();
                Log.d("DirectionActivity","text是:"+text);
            }
        });

        // The stored label is read once, when the screen is created.
        mStringData = DataUtil.getStringData(this);
        pitchOn();

    }

    /**点击选中存储的choose*/
    private void pitchOn() {
        // The stored text is compared with three fixed labels; any other value leaves no button
        // checked, so these labels must equal the button texts saved in onViewClicked.
        switch (mStringData) {
            case "事件":
                mIdClassifyIncident.setChecked(true);
                break;
            case "生活":
                mIdClassifyLive.setChecked(true);
                break;
            case "工作":
                mIdClassifyWork.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.id_classif_more, R.id.id_classify_incident, R.id.id_classify_live, R.id.id_classify_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_classif_more:
                finish();
                break;
            case R.id.id_classify_incident:
                // The button's label text itself is stored, and the add and edit screens show that
                // same string as the classification.
                DataUtil.setStringData(this,mIdClassifyIncident.getText().toString());
                break;
            case R.id.id_classify_live:
                DataUtil.setStringData(this,mIdClassifyLive.getText().toString());
                break;
            case R.id.id_classify_work:
                DataUtil.setStringData(this,mIdClassifyWork.getText().toString());
                break;
        }
    }
}
