/*
 * Shows a list of marketing plan records as rows, each with the plan's schedule type text,
 * creation time, budget money and a progress label. Tapping a row opens WinDetailsActivity with
 * that plan's id. Rows are recycled through a ViewHolder kept in each view's tag. The first and
 * last rows switch extra views on or off. addItems appends another batch and redraws the list.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.MarketPlanVo;
import com.torvefen.qiqicai.ui.my.WinDetailsActivity;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.torvefen.qiqicai.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyRedpackAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<MarketPlanVo> marketPlanList;
    private DisplayImageOptions mImageOptions;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    public MyRedpackAdapter2(Context context,
            ArrayList<MarketPlanVo> marketPlanList) {
        this.context = context;
        this.marketPlanList = marketPlanList;
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.me_head_bg)
                .showImageForEmptyUri(R.drawable.me_head_bg)
                .showImageOnFail(R.drawable.me_head_bg)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    /**
     * Creates the backing list on first use, so getCount moves from 0 to the appended size. The
     * argument must not be null, because addAll dereferences it.
     */
    public void addItems(ArrayList<MarketPlanVo> list) {
        if (marketPlanList == null) {
            marketPlanList = new ArrayList<MarketPlanVo>();
        }
        marketPlanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list draws no rows before the first addItems call.
        return marketPlanList == null ? 0 : marketPlanList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view reuses the holder stored in its tag. A new view is inflated once, and
        // its child lookups are cached in the holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.my_redpack_item, null);
            holder.img = (CircularImage) convertView
                    .findViewById(R.id.main_tuhao_item_logo);
            holder.tv1 = (TextView) convertView.findViewById(R.id.my_redpack_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.my_redpack_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.my_redpack_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.my_redpack_tv4);
            convertView.setTag(holder);
        }
        
        // Both branches set visibility because recycled views keep their old state. A row inflated
        // at position 0 and reused at position 5 would otherwise still show "first".
        if (position == 0) {
            convertView.findViewById(R.id.first).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.second).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.first).setVisibility(View.GONE);
            convertView.findViewById(R.id.second).setVisibility(View.VISIBLE);
        }
        // With a single item, position 0 is both first and last, so that row shows both "first"
        // and btm_view.
        if (position == getCount() - 1) {
            convertView.findViewById(R.id.btm_view).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.btm_view).setVisibility(View.GONE);
        }
        
        MarketPlanVo item = marketPlanList.get(position);
        // The round image is hidden for every row.
        holder.img.setVisibility(View.GONE);
        if (item.getScheduleType() != null) {
            holder.tv1.setText(item.getScheduleType().getText());
        } else {
            holder.tv1.setText("");
        }
        holder.tv2.setText(item.getCreateTimeStr());
        // The budget is stored in hundredths and truncated by intValue before dividing. For
        // example, 1250 gives 12.5, which is formatted as "12.50元".
        holder.tv3.setText(StringUtil.formatDouble("#0.00", 
                item.getBudgetMoney().intValue() / 100.0)+"元");
        // Any status other than "PROGRESS" shows claimed over total. For example, budget 10 with
        // residue 3 gives "已领取7/10".
        if("PROGRESS".equals(item.getStatus())){//继续赠送
            holder.tv4.setText("继续赠送");
        }else{
            holder.tv4.setText("已领取"+(item.getBudgetCount().intValue() - item.getResidueCount().intValue())+"/"+item.getBudgetCount());
        }
        // The listener captures position and reads the item from the list at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketPlanVo item = marketPlanList.get(position);
                Intent it = new Intent(context, WinDetailsActivity.class);
                it.putExtra("planId", item.getId());
                context.startActivity(it);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private CircularImage img;
        private TextView tv1, tv2, tv3, tv4;
    }
}
