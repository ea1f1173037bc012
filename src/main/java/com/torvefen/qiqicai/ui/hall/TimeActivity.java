/*
 * Displays a start-time notice. initView reads a "yyyy-MM-dd HH:mm:ss" timestamp and a type from
 * the launching intent, and writes the hour and minute into time2. initData then uses that type to
 * pick which of two views is visible.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.base.BasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeActivity extends BasicActivity {
    private RelativeLayout layout;
    private TextView time1;
    private TextView time2;
    private ImageView overImg;
    /**
     * Overwritten in initView by the "type" extra, which falls back to 0, not this initial 1, when
     * the extra is absent.
     */
    private int type = 1;
    private String starTime = "";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main_zhundian_click);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        overImg = (ImageView) findViewById(R.id.zhundian_click_over);
        layout = (RelativeLayout) findViewById(R.id.zhundian_click_continue);
        time1 = (TextView) findViewById(R.id.zhundian_click_time1);
        time2 = (TextView) findViewById(R.id.zhundian_click_time2);
        type = getIntent().getIntExtra("type", 0);
        starTime = getIntent().getStringExtra("starTime");
        // sdf parses the incoming timestamp and sdf2 reformats only its time of day, so a value
        // ending in 09:05:00 becomes 09点05分.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH点mm分", Locale.getDefault());
        // Stays empty if parsing throws ParseException, so the label then reads with nothing
        // between its prefix and suffix.
        String timeStr = "";
        try {
            Date date = sdf.parse(starTime);
            timeStr = sdf2.format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        time2.setText("于" + timeStr + "正式开抢");

        findViewById(R.id.zhundian_click_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Type 0 shows the over image and hides the continue panel, and every other type does the
        // reverse. INVISIBLE keeps each view's space in the layout.
        if (type == 0) {
            overImg.setVisibility(View.VISIBLE);
            layout.setVisibility(View.INVISIBLE);
        }
        else {
            overImg.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.VISIBLE);
        }
    }
}
