/*
 * Shows the numbers of one or more bets as coloured ball views, with a toggle that expands the
 * list from the first bet to all bets. getCount returns 1 while collapsed and the full size while
 * expanded, controlled by the isZhan flag. The toggle on the first row flips that flag, redraws
 * through notifyDataSetChanged and then calls the listener. getView builds every row from scratch:
 * it splits each bet's show code into groups and adds one TextView per number to a wrapping
 * layout. Numbers matching the send code get a filled style only when the context is
 * GetRedHistoryActivity.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.ui.my.GetRedHistoryActivity;
import com.torvefen.qiqicai.ui.view.WarpLinearLayout;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.ArrayList;

public class PaySuccessCodeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BetInfo> mData;
    private PaySuccessCodeListener listener;

    /**
     * Expanded state; while false, only the first bet is listed.
     */
    private boolean isZhan = false;

    public PaySuccessCodeAdapter(Context mContext, ArrayList<BetInfo> mData,
            PaySuccessCodeListener listener) {
        super();
        this.mContext = mContext;
        this.mData = mData;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, because the ball views are
        // created per bet.
        View view = View.inflate(mContext, R.layout.success_result_item, null);
        LinearLayout layoutRoot = (LinearLayout) view
                .findViewById(R.id.success_result_item_layout);
        ImageView zhan = (ImageView) view
                .findViewById(R.id.success_result_item_zhan);
        /** 展开收起 */
        if (position == 0 && listener != null) {

            if (mData.size() > 1) {
                zhan.setVisibility(View.VISIBLE);
            } else {
                zhan.setVisibility(View.INVISIBLE);
            }
        } else {
            zhan.setVisibility(View.INVISIBLE);
        }

        BetInfo info = mData.get(position);
        /** 处理号码 ***/
        String showCode = info.getShowCode();
        if (!TextUtils.isEmpty(showCode)) {

            String[] codeArrayRoot = showCode.split(";");
            
            WarpLinearLayout layout = new WarpLinearLayout(mContext);
            layout.setGrivate(1);
            layout.setHorizontal_Space(10);
            layout.setVertical_Space(10);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            
            for (int i = 0; i < codeArrayRoot.length; i++) {

                String[] codeArray = codeArrayRoot[i].split("#");
                // Two-part default compared against when the bet has no send code; it keeps index
                // 1 available for the blue check.
                String[] matchCode = new String[] { "999", "999" };
                if (info.getSendCode() != null) {
                    matchCode = info.getSendCode().split("#");
                }
                // Red numbers before '#' become 20 dp square text views with a 10 px left margin.
                String[] redCode = codeArray[0].split(",");
                String[] match = matchCode[0].split(",");
                for (int j = 0; j < redCode.length; j++) {
                    TextView tv = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            SystemUtil.dip2px(mContext, 20),
                            SystemUtil.dip2px(mContext, 20));
                    lp.setMargins(10, 0, 0, 0);
                    tv.setLayoutParams(lp);
                    tv.setText(redCode[j]);
                    tv.setTextColor(Color.parseColor("#FC5657"));
                    tv.setTextSize(13);
                    tv.setGravity(Gravity.CENTER);
                    // A matched red number gets the awards_ball_red background with white text,
                    // but only in GetRedHistoryActivity. In every other case, the number keeps red
                    // text on the awards_ball_red_soild background.
                    if (matches(redCode[j], match)
                        && mContext instanceof GetRedHistoryActivity) {
                        tv.setBackgroundResource(R.drawable.awards_ball_red);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    } else {

                        tv.setBackgroundResource(R.drawable.awards_ball_red_soild);

                    }
                    layout.addView(tv);
                }

                if (codeArray != null && codeArray.length > 0) {
                    // A group without a '#' part throws an index exception here, which is
                    // swallowed, so that group shows red numbers only.
                    try {
                        String[] blueCode = codeArray[1].split(";")[0]
                                .split(",");
                        for (int j = 0; j < blueCode.length; j++) {
                            TextView tv = new TextView(mContext);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    SystemUtil.dip2px(mContext, 20),
                                    SystemUtil.dip2px(mContext, 20));
                            lp.setMargins(10, 0, 0, 0);
                            tv.setLayoutParams(lp);
                            tv.setText(blueCode[j]);
                            tv.setTextColor(Color.parseColor("#4385D5"));
                            tv.setTextSize(13);
                            tv.setGravity(Gravity.CENTER);
                            // A blue number matches only when it equals the whole blue part of the
                            // send code.
                            if (blueCode[j].equals(matchCode[1])
                                && mContext instanceof GetRedHistoryActivity) {
                                tv.setBackgroundResource(R.drawable.awards_ball_blue);
                                tv.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                tv.setBackgroundResource(R.drawable.b_k);
                            }
                            layout.addView(tv);

                        }

                    } catch (Exception e) {
                    }

                }
            }
            
            // Flips the expanded state, rebuilds the rows so getCount switches between 1 and the
            // list size, and then notifies the listener.
            zhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isZhan = !isZhan;
                    notifyDataSetChanged();
                    listener.onPaySuccessCodeListener();
                }
            });
            // Expanded, every row adds its balls and shows the zhan_t icon. Collapsed, only
            // position 0 adds its balls, with the zhan_btm icon; getCount then asks only for
            // position 0.
            if (isZhan) {
                zhan.setImageResource(R.drawable.zhan_t);
                layoutRoot.addView(layout);
                return view ;
            }else{
                if (position == 0) {
                  layoutRoot.addView(layout);
              }
                zhan.setImageResource(R.drawable.zhan_btm);
            }
            
        }
       
        return view;
    }
    /**
     * Returns true if ball equals any entry of match. For example, "07" against {"03","07"} is
     * true, and against {""} it is false.
     */
    private boolean matches(String ball, String[] match) {
        boolean codeFlag = false;
        for (int i = 0; i < match.length; i++) {
            if (ball.equals(match[i])) {
                codeFlag = true;
                break;
            } else {
                codeFlag = false;
            }
        }
        return codeFlag;
    }

    /**
     * String form of matches: wraps a matching ball in a red font tag and otherwise returns it
     * plain.
     */
    private String match(String ball, String[] match) {
        String code = "";
        for (int i = 0; i < match.length; i++) {
            if (ball.equals(match[i])) {
                code = "<font color='red'>" + ball + "</font>";
                break;
            } else {
                code = ball;
            }
        }
        return code;
    }

    /**
     * Callback fired after each expand or collapse, once the adapter has been notified.
     */
    public interface PaySuccessCodeListener {
        void onPaySuccessCodeListener();
    }

    @Override
    public int getCount() {
        // One row while collapsed, every bet while expanded; with 4 bets, the count goes 1, then
        // 4, then 1 as the toggle is pressed.
        return isZhan ? mData.size() : (mData != null ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no data.
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        private TextView codeTxt;
    }
}
