/*
 * Shows a list of cards, each with name, theme, red-packet budget, claim limit, claimed count and
 * a picture. Items come in through the constructor and later through addItems, which appends them
 * and refreshes the list. getView fills one reusable card per position. It switches between a
 * layout with progress views and a finished layout with a stamp image, based on the item's
 * isGetOver flag.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.IndexPageVo;
import com.torvefen.qiqicai.ui.view.HmProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainCompanyAdapter extends BaseAdapter {
    
    private List<IndexPageVo> list;
    private Context context;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;
    
    public MainCompanyAdapter(Context context, List<IndexPageVo> list){
        this.context = context;
        this.list = list;
        mImageOptions = new DisplayImageOptions.Builder().build();
    }
    
    /**
     * Creates the backing list if the constructor got null, otherwise appends to the caller's own
     * list. notifyDataSetChanged makes the attached view redraw.
     */
    public void addItems(List<IndexPageVo> mData) {
        if (null == list) {
            list = new ArrayList<IndexPageVo>();
        }
        list.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public IndexPageVo getItem(int position) {
        // Indexes the list directly, so position must be below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }else {
            convertView = View.inflate(context, R.layout.main_company_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title        = (TextView) convertView.findViewById(R.id.main_company_item_title);
            viewHolder.desc         = (TextView) convertView.findViewById(R.id.main_company_item_desc);
            viewHolder.redpack      = (TextView) convertView.findViewById(R.id.main_company_item_redpack);
            viewHolder.progressBar  = (HmProgressBar) convertView.findViewById(R.id.main_company_item_progress_bar);
            viewHolder.progressTxt  = (TextView) convertView.findViewById(R.id.main_company_item_progress);
            viewHolder.img          = (ImageView) convertView.findViewById(R.id.main_company_item_img);
            viewHolder.over  		= (ImageView) convertView.findViewById(R.id.main_company_item_over);
            viewHolder.surplus      = (TextView) convertView.findViewById(R.id.main_company_item_surplus);
            viewHolder.lingqucishu	= (TextView) convertView.findViewById(R.id.main_company_lingqucishu_txt);
            convertView.setTag(viewHolder);
        }
        
        IndexPageVo item = getItem(position);
        
        viewHolder.lingqucishu.setText("限领"+item.getGetCount()+"次");
        // Concatenating "" turns a null name or theme into the text "null" instead of passing null
        // to setText.
        viewHolder.title.setText(item.getEname()+"");
        viewHolder.desc.setText(item.getPlanTheme()+"");
        viewHolder.redpack.setText("红包:"+item.getBudgetCount());
        // Shows claimed over total: budget 50 with residue 20 gives "30/50". Both counts must be
        // non-null because intValue is called on them outside the try.
        viewHolder.surplus.setText(item.getBudgetCount().intValue() - item.getResidueCount().intValue()+"/"+item.getBudgetCount());
        try {
	        // Claimed percentage by integer division: (50 - 20) * 100 / 50 = 60. Math.max(1, ...)
	        // keeps a zero budget from dividing by zero.
	        int p = (item.getBudgetCount().intValue() - item.getResidueCount().intValue())*100/Math.max(1, item.getBudgetCount().intValue());
	        // A finished item hides the progress bar, its text and the claimed count and shows the
	        // stamp. Otherwise those three views are shown again, which a recycled row needs. The
	        // stamp view keeps its visibility and only swaps to the in-progress drawable.
	        if (item.isGetOver()) {
	        	viewHolder.over.setVisibility(View.VISIBLE);
	        	viewHolder.progressBar.setVisibility(View.GONE);
	        	viewHolder.progressTxt.setVisibility(View.GONE);
	        	viewHolder.surplus.setVisibility(View.GONE);
	        	viewHolder.over.setImageResource(R.drawable.ic_qiangwan);
	        } else {
	        	viewHolder.progressBar.setVisibility(View.VISIBLE);
	        	viewHolder.progressTxt.setVisibility(View.VISIBLE);
	        	viewHolder.surplus.setVisibility(View.VISIBLE);
	        	viewHolder.over.setImageResource(R.drawable.lingquzhong);
	        }
        } catch (Exception e) {
        }
        
        
        mImageLoader.displayImage(item.getPhoto(),viewHolder.img,mImageOptions);
        
        return convertView;
    }
    
    /**
     * Holds the views found once per inflated card, so recycled rows skip findViewById.
     */
    class ViewHolder{
        private TextView title,desc,redpack,progressTxt,surplus;
        private ImageView img, over;
        private HmProgressBar progressBar;
        private TextView lingqucishu;
    }

}
