/*
 * Renders a list of red packet records, one row per RedPacketsVo, showing the enterprise name, the
 * receive time, a prize status and the ticket's numbers. getView builds the status from the
 * winning code, the grand prize flag, the bonus money and the win flag. It then splits the ticket
 * text into groups: the first group goes to one text view and any further groups go to a second,
 * collapsible area. Winning numbers are wrapped in font tags by match and rendered through
 * Html.fromHtml. The isSelect map, keyed by row position, records which rows are expanded; a click
 * on a row flips its entry and redraws the list through notifyDataSetChanged.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCodeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<RedPacketsVo> list;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Expansion state per row position; true means the extra number groups of that row are shown.
     */
    private Map<Integer, Boolean> isSelect = new HashMap<Integer, Boolean>();
    /**
     * Avatar options shared by all rows: the launcher icon while loading, for an empty URI and on
     * failure, memory and disc caching, RGB_565 bitmaps, and corners rounded with radius 60.
     */
    private DisplayImageOptions mImageOptions;

    public MyCodeAdapter(Context mContext, ArrayList<RedPacketsVo> list) {
        super();
        this.mContext = mContext;
        this.list = list;

        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(60)).build();
        // Every position of the list passed in starts collapsed; getView reads these entries by
        // position when it decides visibility.
        for (int i = 0; i < list.size(); i++) {
            isSelect.put(i, false);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.my_code_list_item,
                    null);
            viewHolder.layout = (LinearLayout) convertView
                    .findViewById(R.id.my_code_list_click_layout);
            viewHolder.layout2 = (LinearLayout) convertView
                    .findViewById(R.id.my_code_list_click_layout2);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.awards_game_name);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.code_list_time);
            viewHolder.rate = (TextView) convertView
                    .findViewById(R.id.awards_rate);
            viewHolder.codeOne = (TextView) convertView
                    .findViewById(R.id.awards_ball_one);
            viewHolder.codeOne2 = (TextView) convertView
                    .findViewById(R.id.awards_ball_one2);
            viewHolder.ic = (ImageView) convertView
                    .findViewById(R.id.ic_pointer);
            viewHolder.head = (CircularImage) convertView
                    .findViewById(R.id.myCode_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RedPacketsVo item = list.get(position);
        viewHolder.name.setText(item.getEnterpriseName());
        viewHolder.time.setText(item.getReceiveTimeStr());
        // A non-empty winning code means the draw has happened; without one, the row shows the
        // draw rate after "领取".
        if (!TextUtils.isEmpty(item.getWinningCode())) {
            if ("YES".equals(item.getIsGrandPrize())) {// 大奖
                viewHolder.rate.setText(Html
                        .fromHtml("<font color='red'>中大奖</font>"));
            } else {// 非大奖
                // Bonus money is divided by 100 for display, so a bonus of 250 shows as 中奖2.5 in
                // red.
                if (item.getBonusMoney().intValue() > 0) {
                    double money = item.getBonusMoney().intValue() / 100.0;
                    viewHolder.rate.setText(Html.fromHtml("<font color='red'>中奖"
                            + money + "</font>"));
                } else {
                    // With no bonus, a win flag of "YES" shows the plain text 派奖中; anything else,
                    // including null, shows 未中奖 in green.
                    if(item.getWinFlag()!=null&&item.getWinFlag().equals("YES")){
                        viewHolder.rate.setText("派奖中");
                    }else{
                        viewHolder.rate.setText(Html
                            .fromHtml("<font color='green'>未中奖</font>"));
                    }
                }
            }
        } else {// 未开奖
            viewHolder.rate.setText("领取" + item.getDrawRate());
        }
        /** 处理号码 ***/
        String codeText = item.getCodeText();

        // Collects the HTML for every group after the first. The loop appends "<br />" after each
        // group, the first included, and the length test further down depends on this.
        StringBuffer ResultSb = new StringBuffer();
        if (!TextUtils.isEmpty(codeText)) {

            // Ticket text holds groups separated by ';'. Each group is red numbers, then '#', then
            // blue numbers, with commas between numbers, e.g. "01,02#03;04,05#06".
            String[] codeArrayRoot = codeText.split(";");
            for (int i = 0; i < codeArrayRoot.length; i++) {

                // The first group goes straight to codeOne; later groups are appended to ResultSb
                // for codeOne2.
                if (i == 0) {
                    String[] codeArray = codeArrayRoot[i].split("#");
                    // When there is no winning code yet, both match parts are empty strings, so no
                    // number gets highlighted.
                    String[] matchCode = TextUtils.isEmpty(item.getWinningCode()) ? new String[] { "", "" } : item.getWinningCode().split("#");
                    String[] redCode = codeArray[0].split(",");
                    String[] match = matchCode[0].split(",");
                    StringBuffer sbCode = new StringBuffer();
                    // Red numbers are joined by spaces, and the last one is followed by " | "
                    // ahead of the blue part; match wraps any number found in the winning red part
                    // in a red font tag.
                    for (int j = 0; j < redCode.length; j++) {
                        sbCode.append(match(redCode[j], match));
                        if (j != redCode.length - 1) {
                            sbCode.append(" ");
                        } else {
                            sbCode.append(" | ");
                        }
                    }
                    if (codeArray != null && codeArray.length > 0) {
                        // If a group has no '#' part, or the winning code has no blue part, an
                        // index exception is thrown here and swallowed. That group then shows only
                        // its red numbers and the separator.
                        try {
                            String[] blueCode = codeArray[1].split(";")[0]
                                    .split(",");
                            for (int j = 0; j < blueCode.length; j++) {
                                // A blue number is highlighted only when it equals the whole blue
                                // part of the winning code.
                                if (blueCode[j].equals(matchCode[1])) {
                                    sbCode.append("<font color='blue'>"
                                            + blueCode[j] + "</font>");
                                } else {
                                    sbCode.append(blueCode[j]);
                                }
                                if (j != blueCode.length - 1) {
                                    sbCode.append(" ");
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                    viewHolder.codeOne.setText(Html.fromHtml(sbCode.toString()));
                } else {

                    String[] codeArray = codeArrayRoot[i].split("#");
                    String[] matchCode = TextUtils.isEmpty(item.getWinningCode()) ? new String[] { "", "" } : item.getWinningCode().split("#");
                    String[] redCode = codeArray[0].split(",");
                    String[] match = matchCode[0].split(",");
                    for (int j = 0; j < redCode.length; j++) {
                        ResultSb.append(match(redCode[j], match));
                        if (j != redCode.length - 1) {
                            ResultSb.append(" ");
                        } else {
                            ResultSb.append(" | ");
                        }
                    }

                    if (codeArray != null && codeArray.length > 0) {
                        try {
                            String[] blueCode = codeArray[1].split(";")[0]
                                    .split(",");
                            for (int j = 0; j < blueCode.length; j++) {
                                if (blueCode[j].equals(matchCode[1])) {
                                    ResultSb.append("<font color='blue'>"
                                            + blueCode[j] + "</font>");
                                } else {
                                    ResultSb.append(blueCode[j]);
                                }
                                if (j != blueCode.length - 1) {
                                    ResultSb.append(" ");
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                }
                ResultSb.append("<br />");
            }
            // codeOne2 is filled only when there are two or more groups. With "01,02#03;04,05#06"
            // and winning code "01,09#06", codeOne shows 01 in red followed by 02 | 03. codeOne2
            // starts with a line break and then shows 04 05 | 06, with 06 in blue.
            if (codeArrayRoot.length > 1) {
                viewHolder.codeOne2.setText(Html.fromHtml(ResultSb.toString()));
            }
        }

        // Expanded rows show the second area with an up arrow; collapsed rows hide it with GONE
        // and show a down arrow.
        if (isSelect.get(position)) {
            viewHolder.layout2.setVisibility(View.VISIBLE);
            viewHolder.ic.setImageResource(R.drawable.hm_pointer_up);
        } else {
            viewHolder.layout2.setVisibility(View.GONE);
            viewHolder.ic.setImageResource(R.drawable.hm_pointer_down);
        }
        // A length above 6 means ResultSb holds more than the single "<br />" added for the first
        // group, so there are extra groups to reveal. With one group, the click is removed and the
        // arrow image is cleared.
        if (ResultSb.length() > 6) {
            // The listener captures this row's position; toggling its entry and calling
            // notifyDataSetChanged makes getView run again and apply the new visibility.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelect.get(position)) {
                        isSelect.put(position, false);
                    } else {
                        isSelect.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.layout.setOnClickListener(null);
            viewHolder.ic.setImageResource(0);
        }

        // Loads the photo URL into the avatar asynchronously, using the rounded display options.
        mImageLoader.displayImage(item.getPhoto(), viewHolder.head,
                mImageOptions);
        return convertView;
    }

    /**
     * Returns the ball wrapped in a red font tag if it equals any entry of match, otherwise the
     * ball unchanged. For example, "05" against {"05","09"} gives the tagged form, and against
     * {""} gives "05".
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
     * Holds a row's child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        LinearLayout layout;
        LinearLayout layout2;
        TextView time;
        TextView name;
        TextView rate;
        TextView codeOne;
        TextView codeOne2;
        CircularImage head;
        ImageView ic;
    }
}
