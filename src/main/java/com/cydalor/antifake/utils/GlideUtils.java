/*
 * Builds Glide image requests for an ImageView from a Context, either kind of Fragment, or a
 * server-relative path, and clears Glide's caches. Every load method swaps a zero placeholder or
 * error id for the default empty-picture drawable, maps its int priority code through getPriority,
 * and picks the scaling from the imageType code before handing the request to into. The two glide
 * overloads taking a Context cache only the source image on disk, while the Fragment overloads and
 * jointLoad cache both source and transformed results. GildeClear clears the disk cache inside an
 * Rx chain and clears the memory cache only after that step emits.
 */
package com.cydalor.antifake.utils;

import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydalor.antifake.R;
import com.trello.rxlifecycle.components.RxActivity;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * glide工具类
 */
public class GlideUtils
{
    /**
     * Created eagerly; the class keeps no per-call state, so this one instance is shared by all
     * callers.
     */
    private static GlideUtils ourInstance = new GlideUtils();

    public static GlideUtils getInstance()
    {
        return ourInstance;
    }

    private GlideUtils()
    {
    }

    /**
     * Priority codes passed as ints to the load methods; getPriority turns them into Glide
     * Priority values.
     */
    public static final int IMMEDIATE = 0;
    public static final int HIGH = 1;
    public static final int NORMAL = 2;
    public static final int LOW = 3;
    public static final int PRIORITY = 4;

    /**
     * Tags priority parameters; it declares no members or value list, so any int is accepted and
     * getPriority decides what an unknown code means.
     */
    public @interface GlidePriority
    {
    }

    /**
     * Scaling codes for imageType: CENTER_CROP and FIT_CENTER each select a transform, and NO,
     * like any other value, takes the final else branch.
     */
    public static final int NO = -1;
    public static final int CENTER_CROP = 0;
    public static final int FIT_CENTER = 1;


    /**
     * Tags imageType parameters in the same way, with no declared value range.
     */
    public @interface PhontoZoom
    {
    }

    /**
     * 图片加载
     *
     * @param context       上下文
     * @param url           图片链接
     * @param target        加载的控件
     * @param placeHolderId 等待显示的图片
     * @param errorId       加载错误显示的图片
     * @param priority      加载图片的优先级
     * @param imageType     是否需要中心裁剪,并且设定生成的缓存的内存缓存两个属性
     */
    public void glide(Context context, String url, ImageView target, int placeHolderId, int
            errorId, @GlidePriority int priority, @PhontoZoom int imageType)
    {
        // Zero is Android's no-resource id, so passing 0 for either the placeholder or the error
        // image selects the default empty-picture drawable.
        if (placeHolderId == 0)
        {
            placeHolderId = R.drawable.icon_empty_pic;
        }
        if (errorId == 0)
        {
            errorId = R.drawable.icon_empty_pic;
        }
        Priority gPriority = getPriority(priority);
        // The shared request settings are set before the branch below, which only adds the scaling
        // and the cross-fade and then starts the load into target.
        DrawableRequestBuilder<String> builder = with(context).load(url)
                .placeholder(placeHolderId)//加载中的图片
                .error(errorId)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//磁盘中只保存原图
                .priority(gPriority);//设置加载优先级
        if (imageType == CENTER_CROP)
        {
            builder.centerCrop().crossFade().into(target);
        } else if (imageType == FIT_CENTER)
        {
            builder.fitCenter().crossFade().into(target);
        } else
        {
            // Any imageType other than 0 or 1, including NO, gets no explicit scaling call here.
            builder.crossFade().into(target);
        }
    }

    /**
     * 图片加载优先级设置
     *
     * @param context       上下文
     * @param url           图片链接
     * @param target        加载的控件
     * @param placeHolderId 等待显示的图片
     * @param errorId       加载错误显示的图片
     * @param priority      加载图片的优先级
     * @param imageType     是否需要中心裁剪
     * @param height        图片高
     * @param width         图片宽
     */
    public void glide(Context context, String url, ImageView target, int placeHolderId, int
            errorId, @GlidePriority int priority, @PhontoZoom int imageType, int
                              height, int width)
    {
        if (placeHolderId == 0)
        {
            placeHolderId = R.drawable.icon_empty_pic;
        }
        if (errorId == 0)
        {
            errorId = R.drawable.icon_empty_pic;
        }

        Priority gPriority = getPriority(priority);
        DrawableRequestBuilder<String> builder = with(context).load(url)
                .placeholder(placeHolderId)//加载中的图片
                .error(errorId)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .priority(gPriority);//设置加载优先级

        if (imageType == CENTER_CROP)
        {
            // Glide's override takes width first, while this method declares height before width,
            // hence the argument order here.
            builder.centerCrop().override(width, height).crossFade().into(target);
        } else if (imageType == FIT_CENTER)
        {
            builder.fitCenter().override(width, height).crossFade().into(target);
        } else
        {
            builder.override(width, height).crossFade().into(target);
        }
    }

    /**
     * 图片加载 Fragment
     *
     * @param fragment      上下文
     * @param url           图片链接
     * @param target        加载的控件
     * @param placeHolderId 等待显示的图片
     * @param errorId       加载错误显示的图片
     * @param priority      加载图片的优先级
     * @param imageType     等比例 剪切
     */
    public void glide(Fragment fragment, String url, ImageView target, int placeHolderId, int
            errorId, @GlidePriority int priority, @PhontoZoom int imageType)
    {
        if (placeHolderId == 0)
        {
            placeHolderId = R.drawable.icon_empty_pic;
        }
        if (errorId == 0)
        {
            errorId = R.drawable.icon_empty_pic;
        }
        Priority gPriority = getPriority(priority);
        // centerCrop is set on the shared builder here, so the NO branch below still crops.
        DrawableRequestBuilder<String> builder = with(fragment).load(url)
                .placeholder(placeHolderId)//加载中的图片
                .error(errorId)//加载失败的图片
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(gPriority);//设置加载优先级
        if (imageType == CENTER_CROP)
        {
            builder.centerCrop().crossFade().into(target);
        } else if (imageType == FIT_CENTER)
        {
            builder.fitCenter().crossFade().into(target);
        } else
        {
            builder.crossFade().into(target);
        }
    }

    /**
     * 图片加载 Fragment
     *
     * @param fragment      上下文
     * @param url           图片链接
     * @param target        加载的控件
     * @param placeHolderId 等待显示的图片
     * @param errorId       加载错误显示的图片
     * @param priority      加载图片的优先级
     * @param imageType     等比例 剪切
     */
    public void glide(androidx.fragment.app.Fragment fragment, String url, ImageView target, int
            placeHolderId, int errorId, @GlidePriority int priority, @PhontoZoom int
                              imageType)
    {
        if (placeHolderId == 0)
        {
            placeHolderId = R.drawable.icon_empty_pic;
        }
        if (errorId == 0)
        {
            errorId = R.drawable.icon_empty_pic;
        }
        Priority gPriority = getPriority(priority);
        // As in the platform Fragment overload, centerCrop is set before the branch;
        // with(fragment) ties this request to the host activity rather than to the fragment.
        DrawableRequestBuilder<String> builder = with(fragment).load(url)
                .placeholder(placeHolderId)//加载中的图片
                .error(errorId)//加载失败的图片
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘中保存原图和生成的图
                .priority(gPriority);//设置加载优先级
        if (imageType == CENTER_CROP)
        {
            builder.centerCrop().crossFade().into(target);
        } else if (imageType == FIT_CENTER)
        {
            builder.fitCenter().crossFade().into(target);
        } else
        {
            builder.crossFade().into(target);
        }
    }


    /**
     * 拼接服务器地址后加载图片,可以设置加载优先级
     *
     * @param context       上下文
     * @param url           图片相对路径
     * @param target        加载的控件
     * @param placeHolderId 等待显示的图片
     * @param errorId       加载错误显示的图片
     * @param priority      加载图片的优先级
     * @param imageType     是否需要中心裁剪
     */
    public void jointLoad(Context context, String url, ImageView target, int placeHolderId,
                          int errorId, @GlidePriority int priority, @PhontoZoom int imageType)
    {
        if (placeHolderId == 0)
        {
            placeHolderId = R.drawable.icon_empty_pic;
        }
        if (errorId == 0)
        {
            errorId = R.drawable.icon_empty_pic;
        }
        Priority gPriority = getPriority(priority);
        // Removing the /api/ segment leaves the bare server base with no trailing slash, and the
        // relative url is appended directly, so url must begin with a slash to form a path.
        String replaceUrl = "http://server.example/api/".replace("/api/", "");
        DrawableRequestBuilder<String> builder = with(context).load(replaceUrl + url)
                .placeholder(placeHolderId)//加载中的图片
                .error(errorId)//加载失败的图片
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘中保存原图和生成的图
                .priority(gPriority);//设置加载优先级
        if (imageType == CENTER_CROP)
        {
            builder.centerCrop().crossFade().into(target);
        } else if (imageType == FIT_CENTER)
        {
            builder.fitCenter().crossFade().into(target);
        } else
        {
            builder.crossFade().into(target);
        }

    }

    private RequestManager with(Context context)
    {
        return Glide.with(context);
    }

    /**
     * Glide is given the fragment's host activity, so the request follows the activity's
     * lifecycle, not the fragment's.
     */
    private RequestManager with(androidx.fragment.app.Fragment fragment)
    {
        return Glide.with(fragment.getActivity());
    }

    /**
     * The platform Fragment goes to Glide directly, so its load is bound to that fragment.
     */
    private RequestManager with(Fragment fragment)
    {
        return Glide.with(fragment);
    }


    /**
     * get priority
     *
     * @param priority priority
     * @return Priority
     */
    @NonNull
    private Priority getPriority(@GlidePriority int priority)
    {
        // Starts at NORMAL so a code outside 0 to 4 falls through the switch with normal priority;
        // for example, 9 gives Priority.NORMAL.
        Priority gPriority = Priority.NORMAL;
        switch (priority)
        {
            case IMMEDIATE:
                gPriority = Priority.IMMEDIATE;
                break;
            case HIGH:
                gPriority = Priority.HIGH;
                break;
            case NORMAL:
                gPriority = Priority.NORMAL;
                break;
            case LOW:
                gPriority = Priority.LOW;
                break;
            case PRIORITY:
                gPriority = Priority.priority;
                break;
        }
        return gPriority;
    }


    /**
     * 清除缓存
     *
     * @param context
     * @param activity
     */
    public void GildeClear(final Context context, final RxActivity activity)
    {

        // Observable.just(null) emits one item, so the map step runs exactly once; clearing the
        // disk cache there keeps it inside the Rx chain, whose threads come from
        // ObservableUtil.io_main and whose life is bound to the activity.
        Observable.just(null).map(new Func1<Object, Void>()
        {
            @Override
            public Void call(Object o)
            {
                Glide.get(context).clearDiskCache();//清理磁盘 缓存
                return null;
            }
        }).compose(activity.<Void>bindToLifecycle())//Glide.get(this).clearDiskCache()是耗时操作,要在子线程
                .compose(ObservableUtil.<Void>io_main())
                .subscribe(new Subscriber<Void>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    // An exception from clearDiskCache arrives here and is dropped, so the caller
                    // gets no signal and onNext never clears memory.
                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(Void aVoid)
                    {
                        // Placed in onNext so the memory cache is cleared only after the disk step
                        // has finished.
                        Glide.get(context).clearMemory();//清理内存缓存  可以在UI主线程中进行
                    }
                });
    }
}
