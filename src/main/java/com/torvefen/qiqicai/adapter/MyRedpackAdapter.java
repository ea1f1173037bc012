/*
 * Lists received red packets with photo, name, receive time, bonus amount and a status label. Row
 * visibility depends on position: only the first row shows the "first" section, the others show
 * "second", and only the last row shows btm_view. These are reset on every bind because recycled
 * views carry the previous row's state. addItems appends pages to the held list.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的红包列表（发出的见MyRedpackAdapter2）
 */
public class MyRedpackAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RedPacketsVo> redPacketList;
    private DisplayImageOptions mImageOptions;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    public MyRedpackAdapter(Context context,
            ArrayList<RedPacketsVo> redPacketList) {
        this.context = context;
        this.redPacketList = redPacketList;
        // The head placeholder is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disc, and RGB_565 drops alpha to halve bitmap memory compared
        // with ARGB_8888.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.me_head_bg)
                .showImageForEmptyUri(R.drawable.me_head_bg)
                .showImageOnFail(R.drawable.me_head_bg)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * list must be non-null. The null check only creates the backing list when the adapter was
     * built without one.
     */
    public void addItems(ArrayList<RedPacketsVo> list) {
        if (redPacketList == null) {
            redPacketList = new ArrayList<RedPacketsVo>();
        }
        redPacketList.addAll(list);
        notifyDataSetChanged();
    }

    public List<RedPacketsVo> getRedPacketList() {
        return redPacketList;
    }

    @Override
    public int getCount() {
        return redPacketList == null ? 0 : redPacketList.size();
    }

    @Override
    public Object getItem(int position) {
        return redPacketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.my_redpack_item, null);
            holder.img = (ImageView) convertView
                    .findViewById(R.id.main_tuhao_item_logo);
            holder.tv1 = (TextView) convertView.findViewById(R.id.my_redpack_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.my_redpack_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.my_redpack_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.my_redpack_tv4);
            convertView.setTag(holder);
        }

        if (position == 0) {
            convertView.findViewById(R.id.first).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.second).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.first).setVisibility(View.GONE);
            convertView.findViewById(R.id.second).setVisibility(View.VISIBLE);
        }
        // Compares against the current count, so after a page is appended btm_view moves to
        // whichever row is last when rows are rebound.
        if (position == getCount() - 1) {
            convertView.findViewById(R.id.btm_view).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.btm_view).setVisibility(View.GONE);
        }

        RedPacketsVo item = redPacketList.get(position);
        holder.img.setVisibility(View.VISIBLE);
        mImageLoader.displayImage(item.getPhoto(), holder.img, mImageOptions);
        holder.tv1.setText(item.getEnterpriseName());
        holder.tv2.setText(item.getReceiveTimeStr());
        // Bonus is in fen, and null is treated as 0. For example, 250 becomes 2.5 yuan before
        // formatting with the 元 suffix.
        int bonus = item.getBonusMoney() == null ? 0 : item.getBonusMoney().intValue();
        holder.tv3.setText(StringUtil.formatDouble("#0.00", bonus / 100.0) + "元");
        // The order of checks matters. An empty winning code means not drawn, whatever the other
        // flags say. A grand prize outranks a positive bonus. For example, a drawn code with
        // isGrandPrize "NO", bonus 0 and winFlag "YES" shows "派奖中".
        if (TextUtils.isEmpty(item.getWinningCode())) {// 未开奖
            holder.tv4.setText("待开奖");
        } else if ("YES".equals(item.getIsGrandPrize())) {
            holder.tv4.setText("中大奖");
        } else if (bonus > 0) {
            holder.tv4.setText("已中奖");
        } else if ("YES".equals(item.getWinFlag())) {
            holder.tv4.setText("派奖中");
        } else {
            holder.tv4.setText("未中奖");
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView img;
        private TextView tv1, tv2, tv3, tv4;
    }
}
