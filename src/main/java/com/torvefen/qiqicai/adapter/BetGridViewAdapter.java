/*
 * Feeds a grid of lottery code balls, one cell per entry in mAllCodes, and marks a cell as chosen
 * when its code is in the bet set taken from the PartCodeInfo. checkAll, shortcutCheck and clear
 * rewrite that set but never refresh the grid, so the caller must call notifyDataSetChanged
 * afterwards. The optional omit count under each ball comes from the map built by setGameOmitMap
 * and is shown only while omitFlag is true. The height of the first cell's omit label is captured
 * after its first layout and exposed through getOmitTvHeight.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.game.CodePartConfigInfo;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.PartCodeInfo;
import com.torvefen.qiqicai.model.vo.GameOmit;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.LotteryUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class BetGridViewAdapter extends BaseAdapter {
	
	private static final String TAG ="BetGridViewAdapter";
    private Context mContext;
    private PartCodeInfo mPartCodeInfo;
    private List<String> mAllCodes;
    private GameType mGameType;
    /**
     * The set returned by mPartCodeInfo.getBetCodeSet(); it stays null when the adapter is built
     * without a PartCodeInfo, so the selection methods below need a non-null PartCodeInfo.
     */
    private TreeSet<String> mBetCodeSet;
    private CodePartConfigInfo mCodePart;
    	/**
    	 * Controls only the visibility of the omit labels; their text is filled separately from
    	 * gameOmitMap.
    	 */
    	boolean omitFlag=false;
    	boolean isAnimal=false;
    	boolean isSize=false;
    	int codePartCount;
    	/**
    	 * Stays 0 until the listener registered for position 0 has run after a layout pass.
    	 */
    	int mOmitTvHeight=0;
    	/**
    	 * Keyed by the same code strings as mAllCodes, after LotteryUtil has converted the raw map
    	 * for this game type and part count.
    	 */
    	private Map<String, GameOmit> gameOmitMap=null;
    public BetGridViewAdapter(Context context, PartCodeInfo partCodeInfo,
            List<String> allCodes, GameType gameType,int codePartCount) {
        mContext = context;
        mPartCodeInfo = partCodeInfo;
        mAllCodes = allCodes;
        mGameType = gameType;
        this.codePartCount = codePartCount;
        // Without a PartCodeInfo, mCodePart also stays null, and getView's outer catch logs the
        // resulting failure.
        if (partCodeInfo != null) {
            mBetCodeSet = mPartCodeInfo.getBetCodeSet();
            mCodePart = mPartCodeInfo.getCodePart();
        }
    }
    
    public PartCodeInfo getPartCodeInfo() {
		return mPartCodeInfo;
	}

	public int getCodePartCount() {
		return codePartCount;
	}

	public void setCodePartCount(int codePartCount) {
		this.codePartCount = codePartCount;
	}

	@Override
    public int getCount() {
        return mAllCodes != null ? mAllCodes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mAllCodes != null ? mAllCodes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return mAllCodes != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	try{
    		ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Both cell styles share one layout resource from the code part, so a recycled
                // view can be reused for any position.
                convertView = View.inflate(mContext, mCodePart.getLayoutResId(),
                        null);
                viewHolder.codeTxt = (TextView) convertView
                        .findViewById(R.id.lottery_code_ball_txt);
                viewHolder.omitText=(TextView)convertView
                		.findViewById(R.id.lottery_code_ball_omit_txt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Position 0 can be bound more than once, but each listener removes itself after its
            // first callback, so extra registrations only re-measure the label.
            if(position == 0){
            	//组建布局变化监听
            	ViewTreeObserver observer = viewHolder.omitText.getViewTreeObserver();
            	//ViewTree有关的监听
            	observer.addOnGlobalLayoutListener(new MyOnGlobalLayoutListener(viewHolder.omitText));
            }
            String code = mAllCodes.get(position);
            viewHolder.codeTxt.setText(code);
            // Chosen cells use the part's own background with white text; for example, with a
            // selection of {"03"}, only the "03" ball is drawn highlighted.
            if (mBetCodeSet != null && mBetCodeSet.contains(code)) {
                viewHolder.codeTxt.setBackgroundResource(mCodePart.getBackResId());
                viewHolder.codeTxt.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
            	// An unchosen ball uses the blue normal drawable only when the part's chosen
            	// background is ball_blue; any other background falls back to the red normal
            	// drawable.
            	if(mCodePart.getBackResId() == R.drawable.ball_blue){
            		viewHolder.codeTxt.setBackgroundResource(R.drawable.ball_blue_normal);
            		
            	}else{
                viewHolder.codeTxt.setBackgroundResource(R.drawable.ball_red_normal);
            	}
                viewHolder.codeTxt.setTextColor(mContext.getResources().getColor(
                        mCodePart.getTextResId()));
            }
            if(omitFlag){
            	viewHolder.omitText.setVisibility(View.VISIBLE);
            }else{
            	viewHolder.omitText.setVisibility(View.GONE);
            }
            // A code missing from the map gets an empty label rather than a stale count left over
            // from the recycled view.
            if(gameOmitMap!=null && gameOmitMap.size()>0){
            	try{
        			GameOmit omit =gameOmitMap.get(code);
        			viewHolder.omitText.setTextColor(mContext.getResources().getColor(R.color.gray_black_text));
        			viewHolder.omitText.setText(omit == null ? "" : ""+omit.getOmitCount());
            	}catch(Exception e){
            		e.printStackTrace();        	
            		}	
            	}
		}catch(Exception e){
			  LogUtil.e(TAG, e);
		}
        return convertView;
    }

    private class ViewHolder {
        private TextView codeTxt;
        private TextView omitText;
    }
    
    class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    	TextView v;
    	public MyOnGlobalLayoutListener(TextView v) {
    		this.v = v;
		}
    	/**
    	 * Runs after the label has been laid out, when getHeight returns a real size instead of 0.
    	 */
    	@Override
    	//布局发生变化时调用
    	public void onGlobalLayout() {
    		//移除观察布局的监听事件
    		v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    		//拿到加载到页面之后
    		mOmitTvHeight = v.getHeight();
    	}
    }
    /**
     * 全选
     */
    public void checkAll(){
        // Selects every code by replacing the set's contents with all of mAllCodes; the grid shows
        // the change only after a refresh.
        mBetCodeSet.clear();
        for(String str : mAllCodes){
            mBetCodeSet.add(str);
        }
    }
    /**
     * Replaces the selection with exactly the given codes, even ones not in mAllCodes; duplicates
     * collapse in the set.
     */
    public void shortcutCheck(List<String> list){
    	mBetCodeSet.clear();
    	for(String str : list){
    		 mBetCodeSet.add(str);
    	}
    }
    
    /**
     * Selects every code that is not in set; for example, with codes {01,02,03} and set {02}, the
     * selection becomes {01,03}.
     */
    public void checkAll(TreeSet<String> set){
        mBetCodeSet.clear();
        for(String str : mAllCodes){
            if(!set.contains(str)){
                mBetCodeSet.add(str);
            }
        }
    }
    
    public void clear(){
        mBetCodeSet.clear();
    }
    
    public void setGameOmitMap(Map<String, GameOmit>omitMap){
    	// Uses codePartCount as it is at call time, so setCodePartCount must run first if the
    	// count changes.
    	gameOmitMap = LotteryUtil.parseGameOmitMap(omitMap, mGameType, codePartCount);
    }

	public boolean isOmitFlag() {
		return omitFlag;
	}

	public void setOmitFlag(boolean omitFlag) {
		this.omitFlag = omitFlag;
	}

	/**
	 * Returns the live set that the selection methods change, not a copy.
	 */
	public TreeSet<String> getmBetCodeSet() {
		return mBetCodeSet;
	}
	
	public int getOmitTvHeight() {
		return mOmitTvHeight;
	}

	public void setOmitTvHeight(int mOmitTvHeight) {
		this.mOmitTvHeight = mOmitTvHeight;
	}
	
	public boolean isAnimal() {
		return isAnimal;
	}

	public void setAnimal(boolean isAnimal) {
		this.isAnimal = isAnimal;
	}

	public boolean isSize() {
		return isSize;
	}

	public void setSize(boolean isSize) {
		this.isSize = isSize;
	}

}
