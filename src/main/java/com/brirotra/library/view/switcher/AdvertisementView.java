/*
 * Cycles a list of BindModel items through the two data-bound children of a ViewSwitcher at a
 * fixed period. A java.util.Timer runs MyTask every delay ms on its own thread; the task only
 * posts message 1 to mHandler. handleMessage then advances index cyclically and calls updateUI,
 * which binds the next item into the hidden child and shows it. addData must supply a non-empty
 * list, because makeView reads the first item's layout. The timer is cancelled on detach and
 * recreated on the next attach.
 */
package com.brirotra.library.view.switcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.brirotra.library.BR;
import com.brirotra.library.R;
import com.brirotra.library.listener.OnItemClickListener;
import com.brirotra.library.model.impl.BindModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertisementView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private List<BindModel> mData;
    /**
     * Caches the list size as of the last addData call; 0 stops switching.
     */
    private int count;
    //初始位置
    private int index = -1;
    //延时: 单位毫秒
    private int delay;
    //过渡时间： 单位毫秒
    private int settle;
    //定时器
    private Timer timer;
    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructs
     * the view, and view changes never happen on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (count <= 0) break;
                    //延时结束
                    index = next();
                    //刷新绑定
                    updateUI();
                    break;
            }
        }
    };

    /**
     * 获取循环指
     *
     * @return
     */
    private int next() {
        // With count 3, index goes -1 to 0, then 1, then 2, then 3 wraps to 0. The caller stores
        // the result back, so index stays in 0..count-1.
        index++;
        int p = index % count;
        return p;
    }

    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * 刷新绑定
     */
    private void updateUI() {
        // getNextView is the child currently hidden. Its tag holds the binding stored by makeView,
        // so the model is set before showNext animates that child in.
        final View view = getNextView();
        ((ViewDataBinding) view.getTag()).setVariable(BR.model, mData.get(index));
        showNext();
    }

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvertisementView);
        if (a != null) {
            // Defaults are 3000 ms between switches and 2000 ms of settle time.
            delay = a.getInteger(R.styleable.AdvertisementView_delay, 3000);
            settle = a.getInteger(R.styleable.AdvertisementView_settle, 2000);
            a.recycle();
        }
        // init runs after the attributes are read, because it needs delay and settle.
        init();
    }

    public void addData(List<BindModel> data) {
        mData = data;
        count = getCount();
        // setFactory adds children, so it runs only while the switcher is empty; later calls just
        // swap the list and count.
        if (getChildCount() == 0) setFactory(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already created and scheduled a timer, so the first attach adds none. After
        // onDetachedFromWindow nulls it, a reattach schedules a fresh one.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new MyTask(), 1, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops ticks already posted but not yet handled.
        mHandler.removeMessages(1);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Also schedules the first timer, starting after 1 ms and repeating every delay ms.
     */
    private void init() {
        if (timer == null) timer = new Timer();
        //显示动画
        Animation inAni = AnimationUtils.loadAnimation(getContext(), R.anim.in_animation);
        // Both animations last delay minus settle, which is 1000 ms with the defaults.
        inAni.setDuration(delay - settle);
        setInAnimation(inAni);
        //退出动画
        Animation outAni = AnimationUtils.loadAnimation(getContext(), R.anim.out_animation);
        outAni.setDuration(delay - settle);
        setOutAnimation(outAni);
        //定时器任务
        timer.scheduleAtFixedRate(new MyTask(), 1, delay);
    }

    @Override
    public View makeView() {
        // Every child uses the first item's layout, so each item's variables must fit it.
        // attachToRoot is false because the ViewSwitcher adds the view itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), mData.get(0).getLayoutID(), this, false);
        View v = dataBinding.getRoot();
        // The branch is chosen when the child is made, so a listener set after addData does not
        // reach existing children. Both handlers read mData.get(index) at click time, giving the
        // item shown now.
        if (mListener != null) {
            dataBinding.setVariable(BR.listener, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(view, mData.get(index));
                }
            });
        }else{
            dataBinding.setVariable(BR.listener, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mData.get(index).onDo(view);
                }
            });
        }
        v.setTag(dataBinding);
        return v;
    }

    /**
     * 任务类
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            // Only posts to mHandler; no view work happens on the timer thread.
            mHandler.sendEmptyMessage(1);
        }
    }
}
