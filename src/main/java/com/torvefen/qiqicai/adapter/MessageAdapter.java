/*
 * Lists SystemMessageVo entries as message_item rows showing title, content and publish time.
 * Tapping a row opens ShowHtmlActivity with a detail address built from a fixed base, the content
 * string and the message id. setData replaces both the list and that content string, while
 * addItems only appends messages. The address prefix therefore comes only from the most recent
 * setData call.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.SystemMessageVo;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    
    private List<SystemMessageVo> list;
    private Context context;
    /**
     * Holds the path part supplied by setData, which is placed between the fixed base address and
     * each message id.
     */
    private String content;
    private ImageLoader mImageLoader;
    @SuppressWarnings("unused")
    private DisplayImageOptions mOptions;
    
    public MessageAdapter(Context context) {
        
        this.context = context;
        
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        mOptions = new DisplayImageOptions.Builder()
               .showImageOnLoading(R.drawable.ic_launcher)             // 设置图片下载期间显示的图片
               .showImageForEmptyUri(R.drawable.ic_launcher)           // 设置图片Uri为空或是错误的时候显示的图片
               .showImageOnFail(R.drawable.ic_launcher)                // 设置图片加载或解码过程中发生错误显示的图片               
               .cacheInMemory(true)                                    // 设置下载的图片是否缓存在内存中
               .cacheOnDisc(true)                                      // 设置下载的图片是否缓存在SD卡中
               .displayer(new RoundedBitmapDisplayer(60))              // 设置图片圆角
               .bitmapConfig(Bitmap.Config.RGB_565)                    // 设置图片的解码类型
               .build();                                               // 创建配置过的DisplayImageOption对象
    }
    
    /**
     * This keeps the caller's list reference rather than copying it. Later changes to that list
     * appear after the next refresh.
     */
    public void setData(List<SystemMessageVo> list, String content){
        this.list = list;
        this.content = content;
        notifyDataSetChanged();
    }
    
    public void addItems(List<SystemMessageVo> mData) {
        // The list is created lazily, so messages can be appended before setData has ever run.
        if (null == list) {
            list = new ArrayList<SystemMessageVo>();
        }
        list.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list can be shown before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public SystemMessageVo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already holds its ViewHolder as its tag, so views are looked up only when
        // the layout is first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }else {
            convertView = View.inflate(context, R.layout.message_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title    = (TextView) convertView.findViewById(R.id.message_item_title);
            viewHolder.desc     = (TextView) convertView.findViewById(R.id.message_item_desc);
            viewHolder.time     = (TextView) convertView.findViewById(R.id.message_item_time);
            viewHolder.head     = (ImageView) convertView.findViewById(R.id.message_item_head);
            convertView.setTag(viewHolder);
        }
        
        final SystemMessageVo item = getItem(position);
        
        // Appending "" turns a null field into the text "null" instead of passing null to setText.
        viewHolder.title.setText(item.getTitle()+"");
        viewHolder.desc.setText(item.getContent()+"");
        viewHolder.time.setText(item.getPublishTimeStr()+"");
        
        // A fresh listener is attached on every bind, capturing the final item. A recycled row
        // therefore opens the message it currently shows, not the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ShowHtmlActivity.class);
                it.putExtra("titleName", "消息详情");
                //content是接口提供的 循环拼接消息的id做详情显示
                it.putExtra("localUri", "http://www.lottery-app.example/"+content+item.getId());
                context.startActivity(it);
            }
        });
        
        return convertView;
    }

    class ViewHolder{
        private TextView title,desc,time;
        private ImageView head;
    }

}
