/*
 * Routes queued messages to one of many jobs, chosen by the fixed `type` given at construction and
 * run against `target`, which each branch casts to the class it needs. Type 0 drives an image-load
 * dispatcher keyed by `message.what`: submit, cancel, complete, retry, error, batch flush, network
 * change, and pause or resume by tag. Type 1 counts cache and size statistics. Many other types
 * poll every 100 ms, either until a view has been laid out or to re-issue a placeholder Glide
 * load, by sending message 0 to a handler field on the owner. Apart from types 0, 1 and 22,
 * `message.what` is ignored.
 */
package app.handler;

import model.DetectedRect;
import model.DetectionResult;
import model.PageItem;
import model.PrintItem;

import app.dialog.ConfirmDialog2;
import app.dialog.ImageHolder;
import app.dialog.InputHolder;
import app.dialog.PreviewHolder;
import app.dialog.PrintItemDialog;

import cache.MemoryCacheHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import net.UrlUtil;
import imagetarget.LoadingViewTarget;
import pages.PhotoEditFragment;
import pages.PhotoGridFragment;
import pages.PhotoPagerFragment;
import pages.PhotoSlideFragment;
import photos.CalendarImageActivity;
import photos.PhotoFragment;
import photos.PhotoListFragment;
import photos.PhotoView;
import platform.ServiceBridge;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.ImageFragment;
import fenralix.app.apparel.ApparelFragment;
import fenralix.app.apparel.ApparelMenu;
import fenralix.app.dicabook.DicaBookPage;
import fenralix.app.photoprint.id.IdPhotoImage;
import question.QuestionLoadTask;
import runnable.TypedRunnable;
import safety.ExceptionLogger;
import fenralix.app.calendar.ActivityTask;
import util.ActivityUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

import fenralix.app.LoginActivity;
import fenralix.app.QuestionListActivity;
import fenralix.app.calendar.CalendarCoverActivity;
import fenralix.app.diagonal.DiagonalPhotoEditActivity;
import fenralix.app.drag.CalendarImageCell;
import fenralix.app.drag.DicaBookImageCell;
import fenralix.app.drag.NewPhotoBookImageCell;
import fenralix.app.naver.NaverLoginActivity;
import fenralix.app.phonecase.PhoneCase9SelectActivity;
import fenralix.app.phonecase.PhoneCaseSelectActivity;

public final class MessageHandler
        extends Handler {
    /**
     * The owner this handler acts on. Every branch casts it to a specific class, so if `type` and
     * `target` do not match, the first message throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the branch in handleMessage for the handler's whole life. A value outside 0..28
     * falls to the default branch, which treats `target` as a CalendarCoverActivity.
     */
    public final int type;

    /**
     * Messages run on the thread of the given looper, not the thread that built the handler.
     */
    public MessageHandler(Looper looper, Object obj, int n) {
        super(looper);
        this.type = n;
        this.target = obj;
    }

    /**
     * Uses Handler's no-argument constructor, which binds to the calling thread's Looper. That
     * thread must already have one, or Handler throws.
     */
    public MessageHandler(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    /**
     * Same as the first constructor but takes the owner as a KeyEvent.Callback, with the looper
     * second.
     */
    public MessageHandler(KeyEvent.Callback callback, Looper looper, int n) {
        super(looper);
        this.type = n;
        this.target = callback;
    }

    /**
     * Reply path for a bound-service bridge. It does nothing while this handler is listed in
     * ExceptionLogger.crashingObjects and only reacts when `what` equals the bridge's
     * replyMessageId. Anything thrown, including a failed cast, goes to
     * ExceptionLogger.handleThrowable with this handler as the key.
     */
    private final void handleServiceResult(Message message) {
        if (!ExceptionLogger.crashingObjects.contains(this)) {
            try {
                ServiceBridge serviceBridge = (ServiceBridge) this.target;
                if (message.what == serviceBridge.replyMessageId) {
                    Bundle data = message.getData();
                    // A reply whose bundle carries the error-type string is delivered as null
                    // rather than as its data, so the receiver sees a failure instead of a partial
                    // result.
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        serviceBridge.deliverResult(null);
                    } else {
                        serviceBridge.deliverResult(data);
                    }
                    // Unbinding follows delivery, so the bridge ends its connection after the
                    // first matching reply. An IllegalArgumentException here only means the unbind
                    // had nothing to release.
                    try {
                        serviceBridge.context.unbindService(serviceBridge);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // the service may already be unbound
                    }
                }
            } catch (Throwable throwable) {
                ExceptionLogger.handleThrowable(this, throwable);
                return;
            }
        }
    }

    /**
     * Placeholder-load loop for a BaseActivity. When the target view is gone it returns without
     * reposting, which ends the loop. Otherwise it starts a new Glide load of the loading drawable
     * into a fresh LoadingViewTarget and posts message 0 to `activity.loadingHandler` after 100
     * ms.
     */
    private final void retryLoadActivityImage(Message message) {
        BaseActivity activity = (BaseActivity) this.target;
        if (activity.findViewById(2131362860) == null) {
            return;
        }
        try {
            // A failed cast or Glide error is printed and swallowed, so the repost below still
            // happens.
            LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) activity.findViewById(2131362860), 1);
            RequestBuilder requestBuilder = Glide.with(activity).load(R.drawable.loading_placeholder);
            requestBuilder.into(imageViewTarget);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.e("LoadingImageHandler", "Cur Image index = 0");
        // Each pass schedules the next one, so loads repeat every 100 ms until the view is missing
        // on some pass.
        activity.loadingHandler.sendEmptyMessageDelayed(0, 100L);
    }

    /**
     * Apparel variant. Unlike the activity and fragment variants it does not check for the view
     * first, so it reposts on every pass and relies on the catch for anything thrown while
     * building the request.
     */
    private final void retryLoadApparelImage(Message message) {
        ApparelFragment fragment = (ApparelFragment) this.target;
        try {
            LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
            RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
            requestBuilder.into(imageViewTarget);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.e("LoadingImageHandler", "Cur Image index = 0");
        fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
    }

    /**
     * Same loop for an ImageFragment: it stops as soon as findViewById finds no view, and
     * otherwise reloads and reposts after 100 ms.
     */
    private final void retryLoadFragmentImage(Message message) {
        ImageFragment fragment = (ImageFragment) this.target;
        if (fragment.findViewById(2131362860) == null) {
            return;
        }
        try {
            LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
            RequestBuilder requestBuilder = Glide.with(fragment).load(R.drawable.loading_placeholder);
            requestBuilder.into(imageViewTarget);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.e("LoadingImageHandler", "Cur Image index = 0");
        fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
    }

    /**
     * Same loop for PhoneCaseSelectActivity. A missing view ends the polling without a Glide call.
     */
    private final void retryLoadImage(Message message) {
        PhoneCaseSelectActivity activity = (PhoneCaseSelectActivity) this.target;
        if (activity.findViewById(2131362860) == null) {
            return;
        }
        try {
            LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) activity.findViewById(2131362860), 1);
            RequestBuilder requestBuilder = Glide.with(activity).load(R.drawable.loading_placeholder);
            requestBuilder.into(imageViewTarget);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.e("LoadingImageHandler", "Cur Image index = 0");
        activity.loadingHandler.sendEmptyMessageDelayed(0, 100L);
    }

    /**
     * Switches the question list to tab index 3, the fourth label, which is the only one coloured
     * red. It shows the list and bottom panels, hides the top and empty panels, clears `isLoading`
     * and empties the list container. Only then does it start a QuestionLoadTask, so the task
     * fills a container with no rows left from the previous tab.
     */
    private final void showQuestionList(Message message) {
        QuestionListActivity activity = (QuestionListActivity) this.target;
        activity.selectedTab = 3;
        activity.topPanel.setVisibility(View.GONE);
        activity.listPanel.setVisibility(View.VISIBLE);
        activity.bottomPanel.setVisibility(View.VISIBLE);
        activity.emptyPanel.setVisibility(View.GONE);
        activity.tab1Label.setTextColor(Color.BLACK);
        activity.tab2Label.setTextColor(Color.BLACK);
        activity.tab3Label.setTextColor(Color.BLACK);
        activity.tab4Label.setTextColor(Color.RED);
        activity.isLoading = false;
        activity.listContainer.removeAllViews();
        new QuestionLoadTask(activity).execute(new Void[0]);
    }

    /**
     * Dispatches on `type` first. Types 0 and 1 then switch on `message.what`, and every branch
     * returns when done.
     */
    @Override
    public final void handleMessage(Message message) {
        Object owner = this.target;
        switch (this.type) {
            case 0: {
                // Image request dispatching on the dispatcher thread
                int what = message.what;
                // Dispatcher state machine. It reads and writes the dispatcher's jobMap,
                // pausedTags, pausedActions, failedActions and batch, and reaches the main thread
                // only through `mainThreadHandler`.
                RequestDispatcher dispatcher = (RequestDispatcher) owner;
                switch (what) {
                    case 1:
                        // what 1: a new load action, submitted with the flag true. The
                        // network-replay path further down submits with false.
                        dispatcher.performSubmit((LoadAction) message.obj, true);
                        break;
                    // what 2: cancel one action. It is detached from the job under its key, and
                    // the job leaves jobMap only when cancel() reports true. A job still serving
                    // other actions stays.
                    case 2: {
                        LoadAction action = (LoadAction) message.obj;
                        String key = action.key;
                        LinkedHashMap jobMap = (LinkedHashMap) dispatcher.jobMap;
                        LoadJob job = (LoadJob) jobMap.get(key);
                        if (job != null) {
                            job.detach(action);
                            if (job.cancel()) {
                                jobMap.remove(key);
                            }
                        }
                        // The paused entry is dropped only if the action's tag is currently
                        // paused. The failed entry is dropped regardless, so a cancelled action is
                        // neither resumed nor replayed later.
                        if (((LinkedHashSet) dispatcher.pausedTags).contains(action.tag)) {
                            ((WeakHashMap) dispatcher.pausedActions).remove(action.getTarget());
                        }
                        ((WeakHashMap) dispatcher.failedActions).remove(action.getTarget());
                        break;
                    }
                    // what 4: a job finished with a bitmap. The bitmap is cached by key and sized
                    // by its allocation byte count, then the job leaves jobMap and joins the
                    // pending batch.
                    case 4: {
                        LoadJob job = (LoadJob) message.obj;
                        Bitmap result = job.result;
                        MemoryCacheHolder cacheHolder = (MemoryCacheHolder) dispatcher.cache;
                        String key = job.key;
                        // Key and bitmap are preconditions. Either being null throws before the
                        // cache is touched.
                        if (key == null || result == null) {
                            throw new NullPointerException("key == null || bitmap == null");
                        }
                        int allocationByteCount = result.getAllocationByteCount();
                        if (allocationByteCount < 0) {
                            throw new IllegalStateException("Negative size: " + result);
                        }
                        LruCache lruCache = (BitmapLruCache) cacheHolder.cache;
                        // Bitmaps larger than the whole cache are not kept
                        if (allocationByteCount > lruCache.maxSize()) {
                            // Removing the key also evicts any older bitmap stored under it. For
                            // example, with a cache maxSize of 8,000,000 a 12,000,000-byte bitmap
                            // is not cached, but it is still batched and delivered below.
                            lruCache.remove(key);
                        } else {
                            // The cache entry keeps the byte count alongside the bitmap.
                            lruCache.put(key, new SizedBitmap(allocationByteCount, result));
                        }
                        ((LinkedHashMap) dispatcher.jobMap).remove(key);
                        dispatcher.addToBatch(job);
                        break;
                    }
                    // what 5: a job failed and may retry. A cancelled future stops everything, and
                    // a shut-down executor turns the failure into a final error with no replay.
                    case 5: {
                        LoadJob job = (LoadJob) message.obj;
                        Future future = job.future;
                        if (future != null && future.isCancelled()) {
                            break;
                        }
                        HunterExecutor executor = (HunterExecutor) dispatcher.executor;
                        if (executor.isShutdown()) {
                            dispatcher.performError(job, false);
                            break;
                        }
                        NetworkInfo networkInfo = null;
                        // Network state is read only when the dispatcher watches network changes.
                        // Otherwise shouldRetry receives null.
                        boolean scansNetworkChanges = dispatcher.scansNetworkChanges;
                        if (scansNetworkChanges) {
                            networkInfo = ((ConnectivityManager) ((Context) dispatcher.context).getSystemService(Context.CONNECTIVITY_SERVICE))
                                    .getActiveNetworkInfo();
                        }
                        SourceHandler requestHandler = job.requestHandler;
                        boolean shouldRetry;
                        // The retry budget shrinks only when above zero. With retryCount 2: the
                        // first failure leaves 1 and asks the source handler, the second leaves 0
                        // and asks again, and the third skips straight to the error path.
                        if (job.retryCount > 0) {
                            job.retryCount--;
                            shouldRetry = requestHandler.shouldRetry(networkInfo);
                        } else {
                            shouldRetry = false;
                        }
                        if (shouldRetry) {
                            if (job.exception instanceof IncompleteResponseException) {
                                // An incomplete response sets bit 0 of the job's network policy
                                // before resubmitting. All other bits are kept.
                                job.networkPolicy |= 1;
                            }
                            // The new future replaces the old one, so the cancelled check above
                            // inspects the latest attempt.
                            job.future = executor.submit(job);
                            break;
                        }
                        // Network requests are replayed once connectivity returns
                        boolean willReplay = scansNetworkChanges && requestHandler instanceof NetworkSourceHandler;
                        // Replay needs both network scanning and a network source handler.
                        // performError is told whether replay will follow.
                        dispatcher.performError(job, willReplay);
                        if (willReplay) {
                            // Both the primary action and each joined action are stored by target,
                            // flagged willReplay. Actions whose target is already null are
                            // dropped. Because failedActions is a WeakHashMap, an entry disappears
                            // once its target is collected, and a later failure for the same
                            // target overwrites the earlier action.
                            WeakHashMap failedActions = (WeakHashMap) dispatcher.failedActions;
                            LoadAction action = job.action;
                            if (action != null) {
                                Object actionTarget = action.getTarget();
                                if (actionTarget != null) {
                                    action.willReplay = true;
                                    failedActions.put(actionTarget, action);
                                }
                            }
                            ArrayList actions = job.actions;
                            if (actions != null) {
                                int size = actions.size();
                                for (int i = 0; i < size; i++) {
                                    LoadAction joined = (LoadAction) actions.get(i);
                                    Object actionTarget = joined.getTarget();
                                    if (actionTarget != null) {
                                        joined.willReplay = true;
                                        failedActions.put(actionTarget, joined);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 6:
                        // what 6: final error with no replay, whatever the network state.
                        dispatcher.performError((LoadJob) message.obj, false);
                        break;
                    case 7: {
                        // what 7: the batch is copied and then cleared. The main thread receives
                        // the copy as message 8, and the dispatcher can start a new batch at once.
                        ArrayList batch = (ArrayList) dispatcher.batch;
                        ArrayList batchCopy = new ArrayList<>(batch);
                        batch.clear();
                        Handler mainThreadHandler = (MainThreadHandler) dispatcher.mainThreadHandler;
                        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(8, batchCopy));
                        break;
                    }
                    // what 9: connectivity changed. The executor's thread count is retuned first,
                    // then failed actions are replayed.
                    case 9: {
                        NetworkInfo changedInfo = (NetworkInfo) message.obj;
                        HunterExecutor executor = (HunterExecutor) dispatcher.executor;
                        // Thread count follows the connection type
                        if (executor instanceof HunterExecutor) {
                            // The thread count follows this table. Null or disconnected info gives
                            // 3. Type 0 picks by subtype: subtypes 1 and 2 give 1; 3, 4, 5, 6 and
                            // 12 give 2; 13, 14, 15 and any other subtype give 3. Types 1, 6 and 9
                            // give 4, and every other type gives 3.
                            if (changedInfo != null && changedInfo.isConnectedOrConnecting()) {
                                int networkType = changedInfo.getType();
                                if (networkType != 0) {
                                    if (networkType != 1 && networkType != 6 && networkType != 9) {
                                        executor.setThreadCount(3);
                                    } else {
                                        executor.setThreadCount(4);
                                    }
                                } else {
                                    switch (changedInfo.getSubtype()) {
                                        case 1:
                                        case 2:
                                            executor.setThreadCount(1);
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 12:
                                            executor.setThreadCount(2);
                                            break;
                                        case 13:
                                        case 14:
                                        case 15:
                                            executor.setThreadCount(3);
                                            break;
                                        default:
                                            executor.setThreadCount(3);
                                            break;
                                    }
                                }
                            } else {
                                executor.setThreadCount(3);
                            }
                        }
                        // Replay needs isConnected, not just connecting. Each action is removed
                        // through the iterator before it is resubmitted with false, so the map is
                        // emptied as it is walked.
                        if (changedInfo != null && changedInfo.isConnected()) {
                            WeakHashMap failedActions = (WeakHashMap) dispatcher.failedActions;
                            if (!failedActions.isEmpty()) {
                                Iterator iterator = failedActions.values().iterator();
                                while (iterator.hasNext()) {
                                    LoadAction action = (LoadAction) iterator.next();
                                    iterator.remove();
                                    dispatcher.performSubmit(action, false);
                                }
                            }
                        }
                        break;
                    }
                    // what 10 is accepted with no effect, so it does not reach the unknown-message
                    // path.
                    case 10:
                        break;
                    // what 11: pause a tag. If the tag was already in pausedTags, add returns
                    // false and nothing changes.
                    case 11: {
                        Object tag = message.obj;
                        if (!((LinkedHashSet) dispatcher.pausedTags).add(tag)) {
                            break;
                        }
                        Iterator iterator = ((LinkedHashMap) dispatcher.jobMap).values().iterator();
                        while (iterator.hasNext()) {
                            LoadJob job = (LoadJob) iterator.next();
                            LoadAction single = job.action;
                            ArrayList joined = job.actions;
                            boolean hasJoined = joined != null && !joined.isEmpty();
                            // Jobs with neither a primary nor a joined action are skipped and
                            // never cancelled here.
                            if (single == null && !hasJoined) {
                                continue;
                            }
                            WeakHashMap pausedActions = (WeakHashMap) dispatcher.pausedActions;
                            // Matching actions are detached and parked in pausedActions by target,
                            // so a resume can find them again.
                            if (single != null && single.tag.equals(tag)) {
                                job.detach(single);
                                pausedActions.put(single.getTarget(), single);
                            }
                            if (hasJoined) {
                                // The joined list is walked from the end, which keeps the
                                // remaining indices valid if detach removes entries from that
                                // list.
                                for (int i = joined.size() - 1; i >= 0; i--) {
                                    LoadAction action = (LoadAction) joined.get(i);
                                    if (action.tag.equals(tag)) {
                                        job.detach(action);
                                        pausedActions.put(action.getTarget(), action);
                                    }
                                }
                            }
                            // The job leaves jobMap only when cancel() succeeds, for example when
                            // no untagged actions remain on it.
                            if (job.cancel()) {
                                iterator.remove();
                            }
                        }
                        break;
                    }
                    // what 12: resume a tag. If the tag was not paused, remove returns false and
                    // nothing is sent.
                    case 12: {
                        Object tag = message.obj;
                        if (!((LinkedHashSet) dispatcher.pausedTags).remove(tag)) {
                            break;
                        }
                        ArrayList resumed = null;
                        Iterator iterator = ((WeakHashMap) dispatcher.pausedActions).values().iterator();
                        while (iterator.hasNext()) {
                            LoadAction action = (LoadAction) iterator.next();
                            if (action.tag.equals(tag)) {
                                // The list is created lazily, so when no parked action has the tag
                                // the main thread gets no message.
                                if (resumed == null) {
                                    resumed = new ArrayList<>();
                                }
                                resumed.add(action);
                                iterator.remove();
                            }
                        }
                        if (resumed != null) {
                            Handler mainThreadHandler = (MainThreadHandler) dispatcher.mainThreadHandler;
                            // Resumed actions go to the main thread as message 13. They have
                            // already been removed from pausedActions.
                            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(13, resumed));
                        }
                        break;
                    }
                    default:
                        // Any other `what` is passed to ImageLoader.HANDLER in an
                        // UnknownMessageRunnable tagged 0 instead of being handled here.
                        ImageLoader.HANDLER.post(new UnknownMessageRunnable(message, 0));
                        break;
                }
                return;
            }
            // Statistics. what 0 and 1 count cache hits and misses. what 2 and 3 add a size from
            // arg1 to the original or transformed totals. what 4 adds a download size passed as a
            // Long in obj. Anything else goes to the unknown-message path tagged 1.
            case 1: {
                // Cache and decoding statistics
                int what = message.what;
                LoadStats stats = (LoadStats) owner;
                if (what == 0) {
                    stats.cacheHits += 1L;
                } else if (what == 1) {
                    stats.cacheMisses += 1L;
                } else if (what == 2) {
                    // arg1 is widened to long so the running total cannot overflow int. The
                    // average uses integer division: sizes 100 and 151 give a total of 251, a
                    // count of 2 and an average of 125.
                    long size = message.arg1;
                    int count = ++stats.originalBitmapCount;
                    stats.averageOriginalBitmapSize = (stats.totalOriginalBitmapSize += size) / count;
                } else if (what == 3) {
                    long size = message.arg1;
                    stats.transformedBitmapCount++;
                    stats.averageTransformedBitmapSize = (stats.totalTransformedBitmapSize += size) / stats.transformedBitmapCount;
                } else if (what == 4) {
                    // obj must be a Long. A null would fail when unboxed in the sum below.
                    Long size = (Long) message.obj;
                    stats.downloadCount++;
                    long total = stats.totalDownloadSize;
                    stats.averageDownloadSize = (stats.totalDownloadSize = size + total) / stats.downloadCount;
                } else {
                    ImageLoader.HANDLER.post(new UnknownMessageRunnable(message, 1));
                }
                return;
            }
            // Sizes the diagonal-edit view once its parent is laid out. It subtracts 36 dp from
            // each side of the parent and scales by the activity's frame-to-base ratios. A frame
            // width of 0 or less means no layout yet, so the branch retries in 100 ms.
            case 2: {
                DiagonalPhotoEditActivity activity = (DiagonalPhotoEditActivity) owner;
                View view = activity.findViewById(2131362257);
                int availableWidth = view.getWidth() - ActivityUtil.dpToPx(activity, 36.0F);
                int availableHeight = view.getHeight() - ActivityUtil.dpToPx(activity, 36.0F);
                int frameWidth = (int) (availableWidth * activity.frameWidth / activity.baseWidth);
                int frameHeight = (int) (availableHeight * activity.frameHeight / activity.baseHeight);
                if (frameWidth > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    IdPhotoImage photoImage = activity.photoImage;
                    // ratio is the photo's height over width, taken from its bounds.
                    float ratio = (photoImage.bottom - photoImage.top) / (photoImage.right - photoImage.left);
                    float height = frameHeight;
                    float width = frameWidth;
                    // Fit the photo's aspect ratio into the frame
                    if (height / width >= ratio) {
                        layoutParams.width = frameWidth;
                        layoutParams.height = (int) (width * ratio);
                    } else {
                        layoutParams.height = frameHeight;
                        layoutParams.width = (int) (height / ratio);
                    }
                    view.setLayoutParams(layoutParams);
                    ((RelativeLayout) activity.findViewById(2131363406)).setVisibility(View.GONE);
                    activity.editView.setImageFile(activity.photoImage);
                } else {
                    activity.layoutHandler.sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
            case 3: {
                // Opens the soft keyboard for the holder's input with SHOW_IMPLICIT.
                InputHolder holder = (InputHolder) owner;
                ((InputMethodManager) holder.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(holder.input, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            // Page preview with detection boxes. It waits until the image view has a height, then
            // decodes the page at size 512 with its orientation and scales it to the view height,
            // keeping the aspect ratio.
            case 4: {
                PreviewHolder holder = (PreviewHolder) owner;
                if (holder.imageView.getHeight() > 0) {
                    PageItem pageItem = (PageItem) holder.item;
                    String imagePath = pageItem.imagePath;
                    Bitmap bitmap = ActivityUtil.decodeBitmap(512, pageItem.orientation, imagePath);
                    float aspect = (float) bitmap.getWidth() / bitmap.getHeight();
                    int height = holder.imageView.getHeight();
                    float viewHeight = height;
                    // The width is derived from the aspect ratio: a 400×300 decode shown in a
                    // 600-pixel-high view becomes 800×600.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (aspect * viewHeight), height, false);
                    // scale maps detection coordinates, which are in sourceHeight units, onto the
                    // preview. View height 600 with sourceHeight 1200 gives 0.5, so a rect at x
                    // 100, y 200, 300×400 is drawn from (50,100) to (200,300).
                    float scale = viewHeight / ((PageItem) holder.item).detection.sourceHeight;
                    Paint rectPaint = UrlUtil.createColorPaint(-256);
                    Paint.Style style = Paint.Style.STROKE;
                    rectPaint.setStyle(style);
                    rectPaint.setStrokeWidth(5.0F);
                    Paint boundsPaint = new Paint();
                    boundsPaint.setColor(-65536);
                    boundsPaint.setStyle(style);
                    boundsPaint.setStrokeWidth(5.0F);
                    Canvas canvas = new Canvas(scaled);
                    // Each detected rect uses the first paint. The overall bounds are drawn last
                    // with the second paint, so they sit above the individual rects.
                    for (int i = 0; i < ((PageItem) holder.item).detection.rects.size(); i++) {
                        DetectedRect rect = (DetectedRect) ((PageItem) holder.item).detection.rects.get(i);
                        float x = rect.x;
                        float y = rect.y;
                        canvas.drawRect(x * scale, y * scale, (x + rect.width) * scale, (y + rect.height) * scale, rectPaint);
                    }
                    DetectionResult detection = ((PageItem) holder.item).detection;
                    canvas.drawRect(detection.left * scale, detection.top * scale, detection.right * scale,
                            detection.bottom * scale, boundsPaint);
                    holder.imageView.setImageBitmap(scaled);
                } else {
                    ((MessageHandler) holder.handler).sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
            // Print-item preview. It waits until the preview container has a width, then decodes
            // at size 256 with the file's rotation, draws detected rects and places four shade
            // views around the crop area.
            case 5: {
                PrintItemDialog dialog = (PrintItemDialog) owner;
                if (dialog.previewContainer.getWidth() > 0) {
                    Bitmap bitmap = ActivityUtil.decodeBitmap(256, ActivityUtil.getRotation(dialog.printItem.imagePath),
                            dialog.printItem.imagePath);
                    PrintItem printItem = dialog.printItem;
                    int itemWidth = printItem.imageWidth;
                    int itemHeight = printItem.imageHeight;
                    // Landscape items are shown rotated
                    if (itemWidth > itemHeight) {
                        if (bitmap.getHeight() <= bitmap.getWidth()) {
                            bitmap.getHeight();
                            bitmap.getWidth();
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90.0F);
                            Bitmap rotated;
                            try {
                                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                        matrix, true);
                            } catch (OutOfMemoryError error) {
                                // If the rotated copy does not fit in memory, a second try adds a
                                // 0.5 scale, giving half the width and half the height.
                                matrix.postScale(0.5F, 0.5F);
                                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), matrix, true);
                            }
                            try {
                                // The original is recycled only after the rotated copy exists. A
                                // failure is printed and the rotated bitmap is still used.
                                bitmap.recycle();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            bitmap = rotated;
                        }
                        PrintItem rotatedItem = dialog.printItem;
                        itemWidth = rotatedItem.imageHeight;
                        itemHeight = rotatedItem.imageWidth;
                    }
                    // The preview box is 290×151 dp. The image is scaled to the box height: at
                    // density 3 the box height is 453 px, so a 200×400 bitmap becomes 226×453.
                    int previewWidth = ActivityUtil.dpToPx(dialog.context, 290.0F);
                    int previewHeight = ActivityUtil.dpToPx(dialog.context, 151.0F);
                    int scaledWidth = bitmap.getWidth() * previewHeight / bitmap.getHeight();
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, previewHeight, false);
                    Paint paint = UrlUtil.createColorPaint(-256);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(5.0F);
                    Canvas canvas = new Canvas(scaled);
                    float scaledHeight = scaled.getHeight();
                    float height = itemHeight;
                    // scale maps item units to preview pixels through the height alone, so rect x
                    // and y values are expected in the same units as itemHeight.
                    float scale = scaledHeight / height;
                    for (int i = 0; i < dialog.printItem.rects.size(); i++) {
                        DetectedRect rect = (DetectedRect) dialog.printItem.rects.get(i);
                        float x = rect.x;
                        float y = rect.y;
                        canvas.drawRect(x * scale, y * scale, (x + rect.width) * scale, (y + rect.height) * scale, paint);
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.imageView.getLayoutParams();
                    // The image is centred in the preview width by equal side margins. With a
                    // width of 870 px and a scaled width of 226, each margin is 322. The margin
                    // turns negative if the scaled image is wider than the box.
                    int margin = (previewWidth - scaledWidth) / 2;
                    layoutParams.rightMargin = margin;
                    layoutParams.leftMargin = margin;
                    dialog.imageView.setLayoutParams(layoutParams);
                    dialog.imageView.setImageBitmap(scaled);
                    // Shade the areas outside the crop bounds
                    if (dialog.printItem.cropTop == 0.0F) {
                        dialog.findViewById(2131362621).setVisibility(View.GONE);
                    } else {
                        ImageView view = (ImageView) dialog.findViewById(2131362621);
                        view.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams shadeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        shadeParams.topMargin = 0;
                        float shadeHeight = previewHeight;
                        shadeParams.bottomMargin = (int) (shadeHeight - dialog.printItem.cropTop * shadeHeight / height);
                        shadeParams.rightMargin = margin;
                        shadeParams.leftMargin = margin;
                        view.setLayoutParams(shadeParams);
                    }
                    // A crop bottom at or beyond the item height hides the bottom shade. Otherwise
                    // the shade starts at previewHeight minus the cropped-off height scaled:
                    // cropBottom 900 of 1000 gives a top margin of 407.
                    if (dialog.printItem.cropBottom >= height) {
                        dialog.findViewById(2131362547).setVisibility(View.GONE);
                    } else {
                        ImageView view = (ImageView) dialog.findViewById(2131362547);
                        view.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams shadeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        shadeParams.bottomMargin = 0;
                        float shadeHeight = previewHeight;
                        shadeParams.topMargin = (int) (shadeHeight - (height - dialog.printItem.cropBottom) * shadeHeight / height);
                        shadeParams.rightMargin = margin;
                        shadeParams.leftMargin = margin;
                        view.setLayoutParams(shadeParams);
                    }
                    // A cropLeft of 0 hides the left shade. Its right margin is the uncropped
                    // width scaled to scaledWidth plus the centring margin. With item width 500,
                    // cropLeft 50 and scaledWidth 226, that is 203 + 322 = 525.
                    if (dialog.printItem.cropLeft == 0.0F) {
                        dialog.findViewById(2131362571).setVisibility(View.GONE);
                    } else {
                        ImageView view = (ImageView) dialog.findViewById(2131362571);
                        view.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams shadeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        shadeParams.leftMargin = margin;
                        float width = itemWidth;
                        shadeParams.rightMargin = (int) ((width - dialog.printItem.cropLeft) * scaledWidth / width + margin);
                        view.setLayoutParams(shadeParams);
                    }
                    float cropRight = dialog.printItem.cropRight;
                    float width = itemWidth;
                    // The right shade starts where cropRight falls in the scaled image. cropRight
                    // 450 of 500 with scaledWidth 226 gives a left margin of 203 + 322 = 525.
                    if (cropRight >= width) {
                        dialog.findViewById(2131362606).setVisibility(View.GONE);
                    } else {
                        ImageView view = (ImageView) dialog.findViewById(2131362606);
                        view.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams shadeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        shadeParams.rightMargin = margin;
                        shadeParams.leftMargin = (int) (scaledWidth * dialog.printItem.cropRight / width + margin);
                        view.setLayoutParams(shadeParams);
                    }
                } else {
                    // Before layout, message 0 goes to the dialog's handler again after 100 ms.
                    dialog.handler.sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
            case 6: {
                ConfirmDialog2 dialog = (ConfirmDialog2) owner;
                ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.input, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 7: {
                ((ImageHolder) owner).contentView.post(new TypedRunnable(this, 5));
                return;
            }
            case 8: {
                // One step of the cell's move animation
                CalendarImageCell cell = (CalendarImageCell) owner;
                // The translation is interpolated linearly toward the target: target plus the
                // per-step offset times the steps remaining. With 5 steps, stepX 10 and targetX
                // 100, step 1 puts x at 140 and step 5 lands exactly on 100. Indices 2 and 5 are
                // the Matrix translate slots; the other seven values stay unchanged.
                int step = ++cell.animationStep;
                float[] values = cell.matrixValues;
                float targetX = cell.targetX;
                float remaining = cell.animationSteps - step;
                values[2] = cell.stepX * remaining + targetX;
                float targetY = cell.targetY;
                values[5] = remaining * cell.stepY + targetY;
                cell.currentMatrix.setValues(values);
                cell.setImageMatrix(cell.currentMatrix);
                // The saved matrix and the cell data both receive the new values, so a later
                // gesture or save starts from the animated position.
                cell.savedMatrix.set(cell.currentMatrix);
                for (int i = 0; i < 9; i++) {
                    cell.cellData.values[i] = cell.matrixValues[i];
                }
                // The animation repeats every 100 ms until animationStep reaches animationSteps,
                // then finishAnimation runs once.
                if (cell.animationStep < cell.animationSteps) {
                    cell.animationHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    cell.finishAnimation();
                }
                return;
            }
            case 9: {
                DicaBookImageCell cell = (DicaBookImageCell) owner;
                // Same stepped move as the calendar cell, for a DicaBookImageCell.
                int step = ++cell.animationStep;
                float[] values = cell.matrixValues;
                float targetX = cell.targetX;
                float remaining = cell.animationSteps - step;
                values[2] = cell.stepX * remaining + targetX;
                float targetY = cell.targetY;
                values[5] = remaining * cell.stepY + targetY;
                cell.currentMatrix.setValues(values);
                cell.setImageMatrix(cell.currentMatrix);
                cell.savedMatrix.set(cell.currentMatrix);
                for (int i = 0; i < 9; i++) {
                    cell.cellData.values[i] = cell.matrixValues[i];
                }
                if (cell.animationStep < cell.animationSteps) {
                    cell.animationHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    cell.finishAnimation();
                }
                return;
            }
            case 10: {
                NewPhotoBookImageCell cell = (NewPhotoBookImageCell) owner;
                // Same stepped move again. This copy writes all nine values to the cell data with
                // arraycopy.
                int step = ++cell.animationStep;
                float[] values = cell.matrixValues;
                float targetX = cell.targetX;
                float remaining = cell.animationSteps - step;
                values[2] = cell.stepX * remaining + targetX;
                float targetY = cell.targetY;
                values[5] = remaining * cell.stepY + targetY;
                Matrix currentMatrix = cell.currentMatrix;
                currentMatrix.setValues(values);
                cell.setImageMatrix(currentMatrix);
                cell.savedMatrix.set(currentMatrix);
                System.arraycopy(cell.matrixValues, 0, cell.cellData.values, 0, 9);
                if (cell.animationStep < cell.animationSteps) {
                    cell.animationHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    cell.finishAnimation();
                }
                return;
            }
            // Types 11 to 19 (but 15) repeat the retry load for other owners and always repost; type 20
            // reposts only when the view exists.
            case 11: {
                CalendarImageActivity activity = (CalendarImageActivity) owner;
                try {
                    // Whatever this throws is printed, and the repost below still runs.
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) activity.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(activity.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                activity.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 12: {
                PhotoFragment fragment = (PhotoFragment) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 13: {
                PhotoView photoView = (PhotoView) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) photoView.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(photoView.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                photoView.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 14: {
                PhotoListFragment fragment = (PhotoListFragment) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 15: {
                PreviewHolder holder = (PreviewHolder) owner;
                // Same preview drawing as type 4, but the item is a DicaBookPage and its own
                // detection result is used.
                if (holder.imageView.getHeight() > 0) {
                    DicaBookPage page = (DicaBookPage) holder.item;
                    String imagePath = page.imagePath;
                    Bitmap bitmap = ActivityUtil.decodeBitmap(512, page.orientation, imagePath);
                    float aspect = (float) bitmap.getWidth() / bitmap.getHeight();
                    int height = holder.imageView.getHeight();
                    float viewHeight = height;
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (aspect * viewHeight), height, false);
                    float scale = viewHeight / ((DicaBookPage) holder.item).detection.sourceHeight;
                    Paint rectPaint = UrlUtil.createColorPaint(-256);
                    Paint.Style style = Paint.Style.STROKE;
                    rectPaint.setStyle(style);
                    rectPaint.setStrokeWidth(5.0F);
                    Paint boundsPaint = new Paint();
                    boundsPaint.setColor(-65536);
                    boundsPaint.setStyle(style);
                    boundsPaint.setStrokeWidth(5.0F);
                    Canvas canvas = new Canvas(scaled);
                    for (int i = 0; i < ((DicaBookPage) holder.item).detection.rects.size(); i++) {
                        DetectedRect rect = (DetectedRect) ((DicaBookPage) holder.item).detection.rects.get(i);
                        float x = rect.x;
                        float y = rect.y;
                        canvas.drawRect(x * scale, y * scale, (x + rect.width) * scale, (y + rect.height) * scale, rectPaint);
                    }
                    DetectionResult detection = ((DicaBookPage) holder.item).detection;
                    canvas.drawRect(detection.left * scale, detection.top * scale, detection.right * scale,
                            detection.bottom * scale, boundsPaint);
                    holder.imageView.setImageBitmap(scaled);
                } else {
                    ((MessageHandler) holder.handler).sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
            case 16: {
                PhotoPagerFragment fragment = (PhotoPagerFragment) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 17: {
                PhotoGridFragment fragment = (PhotoGridFragment) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 18: {
                PhotoEditFragment fragment = (PhotoEditFragment) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 19: {
                PhotoSlideFragment fragment = (PhotoSlideFragment) owner;
                try {
                    LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) fragment.findViewById(2131362860), 1);
                    RequestBuilder requestBuilder = Glide.with(fragment.getContext()).load(R.drawable.loading_placeholder);
                    requestBuilder.into(imageViewTarget);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                fragment.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                return;
            }
            case 20: {
                PhoneCase9SelectActivity activity = (PhoneCase9SelectActivity) owner;
                // The Glide load and the repost both sit inside this check, so a missing view ends
                // the loop.
                if (activity.findViewById(2131362860) != null) {
                    try {
                        LoadingViewTarget imageViewTarget = new LoadingViewTarget((ImageView) activity.findViewById(2131362860), 1);
                        RequestBuilder requestBuilder = Glide.with(activity).load(R.drawable.loading_placeholder);
                        requestBuilder.into(imageViewTarget);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    Log.e("LoadingImageHandler", "Cur Image index = 0");
                    activity.loadingHandler.sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
            case 21:
                // Types 21 and 23 go to the activity loop helpers, 24 to the fragment helper and
                // 22 to the service reply path.
                retryLoadImage(message);
                return;
            case 22:
                handleServiceResult(message);
                return;
            case 23:
                retryLoadActivityImage(message);
                return;
            case 24:
                retryLoadFragmentImage(message);
                return;
            case 25: {
                LoginActivity activity = (LoginActivity) owner;
                // Waits until the login layout has a width, then starts the login activity for
                // result with request code 10. Until then it retries every 100 ms through the
                // layout handler.
                if (activity.loginLayout.getWidth() > 0) {
                    activity.startActivityForResult(new Intent(activity, NaverLoginActivity.class), 10);
                } else {
                    activity.layoutHandler.sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
            case 26:
                showQuestionList(message);
                return;
            case 27:
                ((ApparelMenu) owner).refresh();
                return;
            case 28:
                // Type 28 is the apparel loop, which reposts even when the view is missing.
                retryLoadApparelImage(message);
                return;
            default: {
                // Any type not matched above lands here. Once the cover layout has a measured
                // height, that height is written back as a fixed layout height, which freezes the
                // layout at its current size.
                CalendarCoverActivity activity = (CalendarCoverActivity) owner;
                int height = activity.coverLayout.getHeight();
                if (height > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.coverLayout.getLayoutParams();
                    layoutParams.height = height;
                    activity.coverLayout.setLayoutParams(layoutParams);
                    // Pending message 0 on the layout handler is cleared so no stray poll runs
                    // after sizing. ActivityTask code 29 then starts.
                    activity.layoutHandler.removeMessages(0);
                    new ActivityTask(activity, 29).execute(new Void[0]);
                } else {
                    // A height of 0 means no layout yet, so the check runs again in 100 ms.
                    activity.layoutHandler.sendEmptyMessageDelayed(0, 100L);
                }
                return;
            }
        }
    }
}
