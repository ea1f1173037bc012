/*
 * Shows a reminder screen that an outside touch cannot dismiss, and stores a preference flag
 * saying it has been shown. Both buttons send the same broadcast with action 1 and then finish the
 * screen; the tips button first opens a page that explains red packets.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.util.PreferenceUtils;

public class ReminderActivity extends BasicActivity {
    public static final String REMINDER_FLAG = "ReminderActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.reminder_tips);
        super.onCreate(savedInstanceState);

        // The call only exists from API 11, so older devices skip it and keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        // The flag is set to true on every creation, not only the first.
        PreferenceUtils.setPrefBoolean(this, REMINDER_FLAG, true);
    }

    @Override
    protected void initView() {
        findViewById(R.id.reminder_tips_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReminderActivity.this, ShowHtmlActivity.class);
                it.putExtra("titleName", "红包说明");
                // The web address travels under the "localUri" key, which the HTML screen reads.
                it.putExtra("localUri", "http://www.app-host.example/appCore/bagsExplain.htm");
                startActivity(it);
                Intent sx = new Intent("com.torvefen.msclient.action.JINBI");
                sx.putExtra("action", 1);
                sendBroadcast(sx);
                finish();

            }
        });
        findViewById(R.id.reminder_x).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sx = new Intent("com.torvefen.msclient.action.JINBI");
                sx.putExtra("action", 1);
                sendBroadcast(sx);

                finish();

            }
        });
    }

    /**
     * Nothing needs loading.
     */
    @Override
    protected void initData() {

    }

}
