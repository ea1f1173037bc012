/*
 * Feeds a list view with account log rows showing transaction type, amount and time text. The list
 * passed in is held directly, and addItems appends to it, creating it if null, then redraws.
 * getView keeps the three TextViews in a ViewHolder tag, so the lookups run only when a row is
 * first inflated.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细列表：交易类型、金额（分转元）、时间
 */
public class AccountAdapter extends BaseAdapter {

    private Context context;
    private List<AccountLogVo> list;

    public AccountAdapter(Context context, List<AccountLogVo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends one page of rows. items must be non-null, since addAll on null throws
     * NullPointerException.
     */
    public void addItems(List<AccountLogVo> items) {
        if (list == null) {
            list = new ArrayList<AccountLogVo>();
        }
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public AccountLogVo getItem(int position) {
        return list.get(position);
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
            convertView = View.inflate(context, R.layout.account_item, null);
            holder = new ViewHolder();
            holder.desc = (TextView) convertView.findViewById(R.id.account_desc);
            holder.money = (TextView) convertView.findViewById(R.id.account_money);
            holder.time = (TextView) convertView.findViewById(R.id.account_time);
            convertView.setTag(holder);
        }

        AccountLogVo item = list.get(position);
        holder.desc.setText(item.getType());
        // The amount is in fen. intValue and then division by 100.0 give yuan, so 12345 becomes
        // 123.45 before formatting and the 元 suffix.
        holder.money.setText(StringUtil.formatDouble("#0.00",
                item.getTranscountMoney().intValue() / 100.0) + "元");
        holder.time.setText(item.getTransTimeText());
        return convertView;
    }

    class ViewHolder {
        private TextView desc, money, time;
    }
}
