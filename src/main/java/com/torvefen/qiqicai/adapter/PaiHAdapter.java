/*
 * Feeds a ranking list in which each row shows a rank badge, a nickname, an amount and an avatar
 * loaded by URL. Rows are recycled through a ViewHolder kept in the view's tag. The amount format
 * depends on the public desc field, which callers set before the list draws.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.PaiHInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class PaiHAdapter extends BaseAdapter {

    private Context context;
    private List<PaiHInfo> list;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;
    /**
     * Unit label chosen by the caller. "元" formats amounts as money; any other value, including
     * null, prints the raw amount followed by "个".
     */
    public String desc;

    public PaiHAdapter(Context context, List<PaiHInfo> list) {
        super();
        this.context = context;
        this.list = list;

        // Avatar options: the launcher icon as placeholder and fallback, memory and disc caching,
        // RGB_565 bitmaps, and corners rounded with radius 65.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(65)).build();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PaiHInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.paihang_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView
                    .findViewById(R.id.main_tuhao_item_logo);
            holder.head = (ImageView) convertView
                    .findViewById(R.id.paih_item_head);
            holder.name = (TextView) convertView
                    .findViewById(R.id.paih_item_name);
            holder.money = (TextView) convertView
                    .findViewById(R.id.paih_item_money);
            convertView.setTag(holder);
        }
       
        // The first three positions get the badges ic_paih_1 to ic_paih_3. Later rows set the
        // badge INVISIBLE, so it keeps its space and names stay aligned. Because rows are
        // recycled, every branch sets visibility explicitly.
        switch (position) {
        case 0:
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageResource(R.drawable.ic_paih_1);
            
            break;
        case 1:
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageResource(R.drawable.ic_paih_2);
            break;
        case 2:
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageResource(R.drawable.ic_paih_3);
            break;
        default:
            holder.img.setVisibility(View.INVISIBLE);
            break;
        }
        PaiHInfo item = getItem(position);
        // Concatenating with "" turns a null nickname into the text "null" instead of throwing.
        holder.name.setText(item.nickName + "");
        if ("元".equals(desc)) {
            double money = 0.0;
            // The raw amount is divided by 100, so 1234 shows as 12.34元; a null amount shows as
            // 0.0元.
            if (item.totalPayMoney != null) {
               money= Double.valueOf(item.totalPayMoney.intValue())/100.;
            }
            holder.money.setText(money+"元");
        } else {
            // Counts are printed as stored, e.g. 15 gives 15个.
            holder.money.setText(item.totalPayMoney + "个");
        }

        // Loads the avatar URL asynchronously into the head view with the rounded options.
        mImageLoader.displayImage(item.headImgUrl, holder.head, mImageOptions);

        return convertView;
    }

    class ViewHolder {
        private ImageView img, head;
        private TextView name, money;

    }

}
