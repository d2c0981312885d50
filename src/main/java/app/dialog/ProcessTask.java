/*
 * Runs the two background passes of a ConnectionResultDialog and keeps its progress bar in step;
 * mode 0 is the check pass and any other mode is the scan pass. The scan pass starts
 * dialog.threadCount ScanThread workers and repeatedly sums dialog.threadCounts into scannedCount,
 * shown as 0 to 90%. If it ends without cancellation or a network error, onPostExecute starts a
 * new mode-0 task. The check pass tests each item's detected rectangles against its crop bounds
 * and counts checked items as 90 to 100%. It leaves its result in dialog.action: 1 at the first
 * rectangle outside, 2 when every item was checked.
 */
package app.dialog;

import android.os.AsyncTask;

import java.util.ArrayList;

import model.DetectedRect;
import model.PrintItem;
import util.ActivityUtil;

public final class ProcessTask extends AsyncTask {
    public final int mode;
    public final ConnectionResultDialog dialog;

    public ProcessTask(ConnectionResultDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0: {
                Void[] params = (Void[]) args;
                for (int i = 0; i < dialog.order.items.size(); i++) {
                    PrintItem printItem = (PrintItem) dialog.order.items.get(i);
                    ArrayList regions;
                    // Items with printType 2, with no rectangles, or with an already confirmed
                    // crop are counted as checked without any test.
                    if (printItem.printType != 2 && (regions = printItem.rects).size() != 0 && !printItem.cropConfirmed) {
                        // every region has to lie inside the item's bounds
                        for (int k = 0; k < regions.size(); k++) {
                            final float region_left = ((DetectedRect) regions.get(k)).x;
                            final float region_top = ((DetectedRect) regions.get(k)).y;
                            final float region_right = ((DetectedRect) regions.get(k)).x + ((DetectedRect) regions.get(k)).width;
                            final float region_bottom = ((DetectedRect) regions.get(k)).y + ((DetectedRect) regions.get(k)).height;
                            // Every edge must lie within the crop range, bounds included: with
                            // cropLeft 0 and cropRight 100, a rectangle at x 90 with width 20 has
                            // a right edge of 110 and fails.
                            if (!(region_left < printItem.cropLeft) && !(region_left > printItem.cropRight)
                                    && !(region_right < printItem.cropLeft) && !(region_right > printItem.cropRight)
                                    && !(region_top < printItem.cropTop) && !(region_top > printItem.cropBottom)
                                    && !(region_bottom < printItem.cropTop) && !(region_bottom > printItem.cropBottom)) {
                                continue;
                            }
                            // The whole pass stops at the first failing item, so that item's
                            // cropConfirmed stays false, later items are not visited, and
                            // checkedCount stays below the item count.
                            dialog.action = 1;
                            return null;
                        }
                        dialog.checkedCount++;
                        publishProgress(new Void[]{});
                    } else {
                        dialog.checkedCount++;
                        publishProgress(new Void[]{});
                    }

                    // Marked so that a later check pass skips this item.
                    printItem.cropConfirmed = true;
                }
                return null;
            }
            default: {
                Void[] params = (Void[]) args;
                try {
                    // Counters are reset before the workers start, so counts from an earlier scan
                    // do not leak into this one.
                    dialog.scannedCount = 0;
                    int[] count = dialog.threadCounts;
                    for (int i = 0; i < count.length; i++) {
                        count[i] = 0;
                    }

                    for (int j = 0; j < dialog.threadCount; j++) {
                        // Each worker is handed this task and its own index.
                        ScanThread scanThread = new ScanThread(this);
                        scanThread.threadIndex = j;
                        scanThread.start();
                    }


                    while (true) {
                        if (this.isCancelled()) {
                            return null;
                        }

                        // Each round waits about 600 ms in two sleeps. An InterruptedException
                        // here, like any other exception, lands in the catch below and ends the
                        // pass.
                        Thread.sleep(300L);
                        dialog.scannedCount = 0;

                        // scannedCount is rebuilt from zero each round, so it equals the current
                        // sum of the per-thread counts.
                        for (int i = 0; i < count.length; ++i) {
                            dialog.scannedCount += count[i];
                        }

                        publishProgress(new Void[]{});

                        //scan finish
                        Thread.sleep(300L);
                        if (dialog.scannedCount == dialog.order.items.size()) {
                            break;
                        }

                        if(!ActivityUtil.isAvailable(dialog.context)){
                            // networkError makes onPostExecute dismiss rather than start the check
                            // pass.
                            dialog.networkError = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                Void res2 = (Void) result;
                super.onPostExecute(res2);
                try {
                    // When the pass stopped early, the action 1 set in the background stays in
                    // place.
                    if (dialog.checkedCount >= dialog.order.items.size()) {
                        dialog.action = 2;
                    }

                    // On the UI thread: the final progress shows for 600 ms before the dialog
                    // closes. The user may already have closed it, so dismiss is skipped if it is
                    // not showing.
                    onProgressUpdate(new Void[0]);
                    dialog.progressBar.postDelayed(() -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }, 600L);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            default: {
                super.onPostExecute((Void) result);
                // A cancelled scan chains nothing. Otherwise the check pass runs unless the scan
                // hit a network error.
                if (!this.isCancelled()) {
                    if (dialog.networkError) {
                        dialog.dismiss();
                    } else {
                        // A new task instance is needed because an AsyncTask can be executed only
                        // once.
                        new ProcessTask(dialog, 0).execute(new Void[0]);
                    }
                }

                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground, so every check pass starts counting
                // from zero.
                dialog.checking = true;
                dialog.checkedCount = 0;
                return;
            }
            default: {
                super.onPreExecute();
                return;
            }
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        switch (mode) {
            case 0: {
                Void[] value2 = (Void[]) values;
                super.onProgressUpdate(value2);
                int progressDegree = 0;
                if (dialog.order.items.size() > 0) {
                    // Integer division: with 3 of 4 items checked, 3*10/4 is 7, giving 97%; with
                    // no items the value stays 0.
                    progressDegree = dialog.checkedCount * 10 / dialog.order.items.size() + 90;
                }

                // The bar only moves forward, and a smaller value is ignored.
                if (progressDegree > dialog.progressBar.getProgress()) {
                    dialog.progressBar.setProgress(progressDegree);
                    dialog.percentTextView.setText(progressDegree + "%");
                }

                return;
            }
            default: {
                Void[] value = (Void[]) values;
                super.onProgressUpdate(value);
                int progress = 0;
                if (dialog.order != null && dialog.order.items != null && !dialog.order.items.isEmpty()) {
                    // With 5 of 12 items scanned, 450/12 gives 37%; the null and empty checks keep
                    // this from dividing by zero.
                    progress = dialog.scannedCount * 90 / dialog.order.items.size();
                }

                if (progress > dialog.progressBar.getProgress()) {
                    dialog.progressBar.setProgress(progress);
                    dialog.percentTextView.setText(progress + "%");
                }

                return;
            }
        }
    }
}
