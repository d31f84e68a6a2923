/*
 * Shows gifts in a live room: gifts flagged as animated play one at a time as a GIF, an SVGA or a
 * plain image with a sliding name tip, and other gifts go to two combo slots backed by a queue.
 * The `loading` flag lets only one animated gift run; gifts that arrive meanwhile wait in
 * pendingGifts, and each RELEASE message takes the next one. TaskHandler holds the manager weakly
 * and handles the delayed messages: negative codes show, hide or release the tips, and codes 0 and
 * 1 time out the matching combo slot and refill it from giftQueue. The two queues and the parsed
 * SVGA cache are static, so all instances share them. The first constructor builds the gift layer
 * and the second builds only the big tip banner.
 */
package com.zendenix.live.audience;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.MediaController;
import android.widget.TextView;

import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.GifDownloader;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.util.Md5Utils;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveGiftPrizePoolWinBean;
import com.zendenix.live.bean.LiveLuckGiftWinBean;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.views.LiveGiftView;
import com.zendenix.live.views.LiveTitleAnimView;
import com.zendenix.live.views.LuckGiftMarqueeView;
import com.zendenix.live.views.PrizePoolView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GiftAnimationManager {

    /**
     * Static, so all instances share it, and the first constructor replaces it. It holds
     * non-animated gifts waiting for a combo slot in arrival order, and each slot timeout message
     * takes one.
     */
    private static ConcurrentLinkedQueue<LiveReceiveGiftBean> giftQueue;
    /**
     * Static backlog of animated gifts that arrived while another one was loading or showing; each
     * RELEASE polls one and passes it to playGifGift.
     */
    private static ConcurrentLinkedQueue<LiveReceiveGiftBean> pendingGifts;
    /**
     * Used as the svgaCache lookup key in loadSvgaFile and checkCachedSvga.
     */
    private static final int CARD_COMMON = -3333333;
    /**
     * The message codes are negative so they never clash with 0 and 1, which TaskHandler uses as
     * combo-slot indexes.
     */
    private static final int SHOW_MSG = -1;
    /**
     * Shortest time in milliseconds that an animated gift stays on screen, and the default delay
     * before RELEASE.
     */
    private static final int FINISH_DELAY = 4000;
    private static final int RELEASE = -3;
    private static final int HIDE_TIP = -2;
    private static final int HIDE_BIG_TIP = -4;
    /**
     * Set when an animated gift starts, and while it is set playGifGift defers new gifts to
     * pendingGifts. SHOW_MSG, RELEASE and every load failure path clear it.
     */
    private boolean loading;
    /**
     * Two combo slots: the first constructor creates slot 0, and enqueueGift creates slot 1 the
     * first time slot 0 is busy with a different gift.
     */
    private LiveGiftView giftViews[];
    /**
     * Maps a gift key to its queued bean, so a repeat that arrives while both slots are busy
     * raises the queued bean's count instead of queueing it again.
     */
    private Map<String, LiveReceiveGiftBean> giftMap;
    private Context context;
    private ObjectAnimator slideOutAnimator, slideInAnimator, bigSlideOutAnimator, bigSlideInAnimator;
    /**
     * Start offset of the tip slide-in, and the extra distance past the tip's own width on
     * slide-out, both in pixels.
     */
    private int slideInDistance, slideOutMargin;
    private ViewGroup giftGroup1;
    private View giftTipGroup, levelGlowView;
    private ViewGroup luckContainer, prizeContainer, titleContainer;
    private TextView tipText, levelText, bigTipText;
    private View bigTipGroup;
    private TaskHandler handler;
    private String giftVerb;
    private GifImageView gifImageView;
    private GifDrawable gifDrawable;
    private LiveTitleAnimView titleView;
    private SVGAImageView svgaImageView;
    private MediaController mediaController;
    private LuckGiftMarqueeView luckView;
    private PrizePoolView prizeView;
    private Animation textScaleAnimation;
    private Animation guangAnimation;
    /**
     * Parsed SVGA entities keyed by gift id. Soft references let the system reclaim them under
     * memory pressure, and a cleared entry makes showGif parse the file again.
     */
    private static Map<String, SoftReference<SVGAVideoEntity>> svgaCache;
    private SVGAParser svgaParser;
    private SVGAParser.ParseCompletion parseCallback;
    private File parsingFile;
    /**
     * Entity played by playSvgaFull; onFinished replays it while time remains, and RELEASE clears
     * it.
     */
    private SVGAVideoEntity currentVideo;
    /**
     * Clock time when the current SVGA pass started; onFinished subtracts the elapsed time from
     * the gift's remaining double_swftime.
     */
    private long startTime;
    private LiveReceiveGiftBean currentGift;
    private Callback<File> gifCallback, svgaCallback, cachedSvgaCallback;
    private BufferedInputStream svgaInputStream = null;
    private FileInputStream fileInputStream = null;
    /**
     * Each slide-out that ends with this count above 0 replays the big tip slide-in and decrements
     * the count.
     */
    private int bigTipRepeats = 0;
    /**
     * gifBusy runs from showGif until RELEASE, and a download that finishes meanwhile queues its
     * gift. fromSvgaFile marks playback started by loadSvgaFile, which makes playSvgaFull skip the
     * name tip.
     */
    private boolean gifBusy = false, fromSvgaFile = false;


    /**
     * Builds the gift layer: looks up views from root, creates slot 0, builds the tip animators
     * and SVGA and download callbacks, then posts SHOW_MSG, which shows the tip group and clears
     * loading.
     */
    public GiftAnimationManager(Context context, View root, GifImageView gifImageView,
                                SVGAImageView svgaImageView, ViewGroup giftPrize) {
        this.context = context;
        if (handler == null) {
            handler = new TaskHandler(this);
        }
        giftGroup1 = (ViewGroup) root.findViewById(R.id.gift_group_1);
        luckContainer = (ViewGroup) root.findViewById(R.id.luck_container);
        this.gifImageView = gifImageView;
        this.svgaImageView = svgaImageView;
        prizeContainer = giftPrize;
        giftVerb = LocaleStrings.getLocalizedString(R.string.live_give_one);
        // Replacing the static queues drops any gifts another instance had queued.
        giftQueue = new ConcurrentLinkedQueue<>();
        pendingGifts = new ConcurrentLinkedQueue<>();
        giftMap = new HashMap<>();
        tipText = (TextView) root.findViewById(R.id.gif_gift_tip);
        giftGroup1 = (ViewGroup) root.findViewById(R.id.gift_group_1);
        luckContainer = (ViewGroup) root.findViewById(R.id.luck_container);
        levelText = (TextView) root.findViewById(R.id.prize_pool_level);
        levelGlowView = root.findViewById(R.id.prize_pool_level_guang);
        titleContainer = (ViewGroup) root.findViewById(R.id.title_container);
        giftTipGroup = root.findViewById(R.id.gif_gift_tip_group);
        giftTipGroup = root.findViewById(R.id.gif_gift_tip_group);
        tipText = (TextView) root.findViewById(R.id.gif_gift_tip);
        giftViews = new LiveGiftView[2];
        giftViews[0] = new LiveGiftView(context, (ViewGroup) root.findViewById(R.id.gift_group_2));
        giftViews[0].inflate();
        // Must run after giftTipGroup is looked up, because both animators target that view.
        initSlideIn();
        initSlideOut();
        initCallbacks();

        // The handler was just created, so SHOW_MSG is posted to run on the next looper pass.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(SHOW_MSG, 0);
        } else {
            giftTipGroup.setVisibility(View.INVISIBLE);
            playSvgaWithTip(currentVideo);
        }
    }

    /**
     * Builds only the big tip banner: a 3 s linear slide-in from 500 dp to the right, a 2 s hold
     * through HIDE_BIG_TIP, then an 800 ms slide-out with a fade. The gift layer fields stay null
     * in this instance.
     */
    public GiftAnimationManager(View view, String giftVerb) {
        if (handler == null) {
            handler = new TaskHandler(this);
        }
        bigTipGroup = view.findViewById(R.id.gif_big_gift_tip_group);
        bigTipText = (TextView) view.findViewById(R.id.gif_big_gift_tip);
        slideInDistance = DensityUtils.dpToPx(500);
        bigSlideInAnimator = ObjectAnimator.ofFloat(bigTipGroup, "translationX", slideInDistance, 0);
        bigSlideInAnimator.setDuration(1000 * 3);
        bigSlideInAnimator.setInterpolator(new LinearInterpolator());
        bigSlideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(HIDE_BIG_TIP, 2000);
                }
            }
        });
        slideOutMargin = DensityUtils.dpToPx(10);
        // TaskHandler replaces the end value when HIDE_BIG_TIP fires, because the banner's width
        // is only known after layout.
        bigSlideOutAnimator = ObjectAnimator.ofFloat(bigTipGroup, "translationX", 0);
        bigSlideOutAnimator.setDuration(800);
        bigSlideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bigSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Alpha falls from 1 at the start of the slide-out to 0 at its end.
                bigTipGroup.setAlpha(1f - animation.getAnimatedFraction());
            }
        });
        bigSlideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is restored because the fade left it at 0, and the new slide-in schedules
                // HIDE_BIG_TIP again, so the banner loops until the count reaches 0.
                if (bigTipRepeats != 0) {
                    bigTipGroup.setAlpha(1f);
                    bigSlideInAnimator.start();
                    bigTipRepeats--;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.giftVerb = giftVerb;
    }

    /**
     * Slot 1 can be null because it is only created when a second slot is first needed.
     */
    private void stopGiftViews() {
        if (giftViews[0] != null) {
            giftViews[0].stopAndReset();
        }
        if (giftViews[1] != null) {
            giftViews[1].stopAndReset();
        }
    }


    private void initCallbacks() {
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // With no current gift the SVGA played on its own, so SHOW_MSG shows the tip group
                // and clears loading.
                if (currentGift == null) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(SHOW_MSG, 0);
                    }
                } else {
                    // Uses up the display budget one pass at a time. For example, a 6000 ms budget
                    // with 2500 ms passes leaves 3500, then 1000, then below 0; the third pass
                    // clamps it to 0 and posts SHOW_MSG.
                    currentGift.double_swftime -= (System.currentTimeMillis() - startTime);
                    if (currentGift.double_swftime <= 0) {
                        currentGift.double_swftime = 0;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(SHOW_MSG, 0);
                        }
                    } else {
                        // The tip is hidden before the replay, and onStep shows it again on the
                        // first frame.
                        giftTipGroup.setVisibility(View.INVISIBLE);
                        playSvgaWithTip(currentVideo);
                    }
                }
            }

            @Override
            public void onStep(int frame, double percentage) {
                // Only the tip is shown: loading stays set until RELEASE ends this gift.
                giftTipGroup.setVisibility(View.VISIBLE);
            }
        });

        gifCallback = new Callback<File>() {
            @Override
            public void onResult(File res) {
                if (res != null) {
                    // While a GIF or SVGA is still showing, currentGift, the gift this download
                    // was for, goes back to pendingGifts for a later RELEASE instead of replacing
                    // what is on screen.
                    if (gifBusy) {
                        pendingGifts.offer(currentGift);
                    } else {
                        showGif(res);
                    }
                } else {
                    // A failed download only clears loading, so the next gift can start and
                    // nothing plays for this one.
                    loading = false;
                }
            }
        };

        // Result of downloadSvga: the file goes to loadSvgaFile, which marks playback as
        // fromSvgaFile.
        svgaCallback = new Callback<File>() {

            @Override
            public void onResult(File res) {
                if (res != null) {
                    loadSvgaFile(res);
                } else {
                    loading = false;
                }
            }
        };

        // Result of loadFromAssets: the file goes to checkCachedSvga.
        cachedSvgaCallback = new Callback<File>() {
            @Override
            public void onResult(File res) {
                if (res != null) {
                    checkCachedSvga(res);
                } else {
                    loading = false;
                }
            }
        };
    }

    /**
     * The start and end value 0 is a placeholder; HIDE_TIP sets the real end value from the tip's
     * measured width plus slideOutMargin.
     */
    private void initSlideOut() {
        slideOutMargin = DensityUtils.dpToPx(10);
        slideOutAnimator = ObjectAnimator.ofFloat(giftTipGroup, "translationX", 0);
        slideOutAnimator.setDuration(800);
        slideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                giftTipGroup.setAlpha(1f - animation.getAnimatedFraction());
            }
        });
    }

    /**
     * The tip slides from 500 dp to the right to its rest position in 1 s, then holds for 2 s
     * until HIDE_TIP slides it out.
     */
    private void initSlideIn() {
        slideInDistance = DensityUtils.dpToPx(500);
        slideInAnimator = ObjectAnimator.ofFloat(giftTipGroup, "translationX", slideInDistance, 0);
        slideInAnimator.setDuration(1000);
        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (handler != null)
                    handler.sendEmptyMessageDelayed(HIDE_TIP, 2000);
            }
        });
    }

    /**
     * A gift that matches what a slot shows adds to that slot (showGift with true), and a new gift
     * takes a free slot. A gift is queued only when both slots are busy with other gifts. Every
     * showGift call restarts that slot's 5 s timeout through scheduleMessage.
     */
    private void enqueueGift(LiveReceiveGiftBean giftBean) {
        if (giftViews[0].isReady()) {
            // Slot 1 is checked first, so a repeat of the gift slot 1 is showing continues there
            // instead of opening a second display in slot 0.
            if (giftViews[1] != null && giftViews[1].containsGift(giftBean)) {
                giftViews[1].showGift(giftBean, true);
                scheduleMessage(1);
            } else {
                giftViews[0].showGift(giftBean, false);
                scheduleMessage(0);
            }
        } else {

            if (giftViews[0].containsGift(giftBean)) {
                giftViews[0].showGift(giftBean, true);
                scheduleMessage(0);
            } else {
                // Slot 1 is created only here, on the first gift that slot 0 cannot take.
                if (giftViews[1] == null) {
                    giftViews[1] = new LiveGiftView(context, giftGroup1);
                    giftViews[1].inflate();
                }

                if (giftViews[1].isReady()) {
                    giftViews[1].showGift(giftBean, false);
                    scheduleMessage(1);

                } else {
                    if (giftViews[1].containsGift(giftBean)) {
                        giftViews[1].showGift(giftBean, true);
                        scheduleMessage(1);

                    } else {
                        String key = giftBean.getKey();
                        // For example, three gifts with the same key while both slots are busy
                        // leave one queued bean whose count was raised twice.
                        if (!giftMap.containsKey(key)) {
                            giftMap.put(key, giftBean);
                            giftQueue.offer(giftBean);
                        } else {
                            LiveReceiveGiftBean bean = giftMap.get(key);
                            bean.setLianCount(bean.getLianCount() + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once the downloaded file is ready. A getGitType of 0 plays the file as a GIF with the
     * name tip. Any other value plays it as SVGA, taken from svgaCache by gift id if the soft
     * reference still holds, or parsed from the file.
     */
    private void showGif(File file) {
        gifBusy = true;
        fromSvgaFile = false;
        if (currentGift.getGitType() == 0) {
            if (currentGift != null) {
                tipText.setText(currentGift.getUserNiceName() + "  " +
                        giftVerb + currentGift.getGiftName());
                giftTipGroup.setAlpha(1f);
                slideInAnimator.start();
            }
            // playGifFile schedules the RELEASE that ends this gift.
            playGifFile(file);
        } else {
            SVGAVideoEntity res = null;
            if (svgaCache != null) {
                SoftReference<SVGAVideoEntity> ref = svgaCache.get(currentGift.getGiftId());
                if (ref != null) res = ref.get();
            }
            if (res != null) {
                playSvgaFull(res);
            } else {
                parseSvgaFile(file);
            }
        }
    }

    /**
     * Entry point for animated gifts. Beans with no URL are dropped, and the gift is deferred
     * while loading is set. Otherwise it claims loading, works out the display time and fetches
     * the URL. URLs ending in .gif or .svga download to a file named by the URL's MD5 and reach
     * gifCallback; any other URL loads as an image shown for FINISH_DELAY.
     */
    private void playGifGift(LiveReceiveGiftBean giftBean) {
        String desFile = giftBean.getGifUrl();
        if (TextUtils.isEmpty(desFile))
            return;

        if (loading) {
            if (pendingGifts != null) {
                pendingGifts.offer(giftBean);
            }
        } else {
            loading = true;
            currentGift = giftBean;
            // swftime is a decimal string in seconds and is held in milliseconds with a 4000 ms
            // floor. For example, "2.5" gives 2500, raised to 4000, and "6" gives 6000. A
            // non-numeric string counts as 0 and so gets the floor.
            try {
                currentGift.double_swftime = Double.parseDouble(giftBean.getswftime()) * 1000;
            } catch (NumberFormatException e) {
                currentGift.double_swftime = 0;
            }
            currentGift.double_swftime = currentGift.double_swftime < FINISH_DELAY ?
                    FINISH_DELAY : currentGift.double_swftime;
            if (desFile.endsWith(".gif") || desFile.endsWith(".svga")) {
                GifDownloader.download(Md5Utils.md5(desFile),
                        currentGift.double_swftime, desFile, gifCallback);
            } else {
                ImageLoader2.loadWithCallback(context, desFile, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onReady(Drawable drawable) {
                        resizeGifHeight(drawable);
                        gifImageView.setImageDrawable(drawable);
                        tipText.setText(currentGift.getUserNiceName() + "  " +
                                giftVerb + currentGift.getGiftName());
                        giftTipGroup.setAlpha(1f);
                        slideInAnimator.start();
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RELEASE, FINISH_DELAY);
                        } else {
                            // Without a handler the delayed reset goes through a new Handler,
                            // which uses the calling thread's looper.
                            new Handler().postDelayed(new GiftLayerResetRunner(GiftAnimationManager.this), FINISH_DELAY);
                        }
                    }

                    @Override
                    public void onCleared() {
                        if (handler != null) {
                            // When the image is cleared, the gift is released at once instead of
                            // waiting out its time.
                            handler.sendEmptyMessage(RELEASE);
                        } else {
                            new Handler().postDelayed(new GiftLayerResetRunner(GiftAnimationManager.this), FINISH_DELAY);
                        }
                    }

                    // Load errors only clear loading; no RELEASE is sent, so pending gifts wait
                    // for the next RELEASE.
                    public void onLoadError() {
                        loading = false;
                    }

                    public void onLoadFailed() {
                        loading = false;
                    }
                });
            }
        }
    }

    /**
     * Replays an entity that is already parsed, at the view's width, and resets startTime so the
     * next onFinished counts only this pass. It neither changes the scale nor schedules RELEASE.
     */
    private void playSvgaWithTip(SVGAVideoEntity videoItem) {
        if (svgaImageView != null) {
            // resizeSvgaHeight sets height = view width × video height / video width.
            SVGARect size = videoItem.getVideoSize();
            resizeSvgaHeight(size.getWidth(), size.getHeight());
            svgaImageView.setVideoItem(videoItem);
            startTime = System.currentTimeMillis();
            svgaImageView.startAnimation();
            if (currentGift != null) {
                giftTipGroup.setAlpha(1f);
                slideInAnimator.start();
            }
        }
    }

    /**
     * Loop count 0 makes the GIF repeat until RELEASE. RELEASE is scheduled after one pass of the
     * GIF, with FINISH_DELAY as the floor: a 1500 ms GIF stays 4000 ms and a 6000 ms GIF stays
     * 6000 ms.
     */
    private void playGifFile(File file) {
        try {
            gifDrawable = new GifDrawable(file);
            gifDrawable.setLoopCount(0);
            resizeGifHeight(gifDrawable);
            gifImageView.setImageDrawable(gifDrawable);
            if (mediaController == null) {
                mediaController = new MediaController(context);
                mediaController.setVisibility(View.GONE);
            }
            // The controller is GONE and only drives the drawable, since GifDrawable implements
            // MediaPlayerControl.
            mediaController.setMediaPlayer((GifDrawable) gifImageView.getDrawable());
            mediaController.setAnchorView(gifImageView);
            int duration = gifDrawable.getDuration();
            mediaController.show(duration);
            duration = duration < FINISH_DELAY ? FINISH_DELAY : duration;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(RELEASE, duration);
            } else {
                new Handler().postDelayed(new GiftLayerResetRunner(this), duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            if (handler != null) {
                handler.sendEmptyMessage(RELEASE);
            }
        }
    }

    /**
     * Keeps the aspect ratio at the view's current width. For example, a 1080 px view and a
     * 750×1334 video give 1080×1334/750 = 1920.96, stored as 1920. A view not yet laid out has
     * width 0, which gives height 0.
     */
    private void resizeSvgaHeight(double width, double height) {
        double des_width = svgaImageView.getWidth();
        ViewGroup.LayoutParams params = svgaImageView.getLayoutParams();
        params.height = (int) ((des_width * height) / width);
        svgaImageView.setLayoutParams(params);
    }

    /**
     * The old timeout is removed first, so each new gift or combo hit restarts a full 5 s. When
     * the timeout fires, TaskHandler refills the slot from giftQueue or resets it.
     */
    private void scheduleMessage(int msg) {
        if (handler != null) {
            handler.removeMessages(msg);
            handler.sendEmptyMessageDelayed(msg, 5000);
        }
    }

    /**
     * Same aspect rule for the GIF view: an intrinsic size of 200×100 at a view width of 600 gives
     * a height of 300.
     */
    private void resizeGifHeight(Drawable res) {
        float width = res.getIntrinsicWidth();
        float height = res.getIntrinsicHeight();
        ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
        layoutParams.height = (int) (gifImageView.getWidth() * height / width);
        gifImageView.setLayoutParams(layoutParams);
    }


    /**
     * Plays a parsed entity at 1.13× scale and schedules its end. A gift not started by
     * loadSvgaFile shows the name tip and releases after its double_swftime, or after FINISH_DELAY
     * if that is 0. Other playback releases after FINISH_DELAY.
     */
    private void playSvgaFull(SVGAVideoEntity videoItem) {
        currentVideo = videoItem;
        if (svgaImageView != null) {
            SVGARect size = videoItem.getVideoSize();
            resizeSvgaHeight(size.getWidth(), size.getHeight());
            svgaImageView.setVideoItem(videoItem);
            startTime = System.currentTimeMillis();
            svgaImageView.setScaleX(1.13f);
            svgaImageView.setScaleY(1.13f);
            svgaImageView.startAnimation();
            giftTipGroup.setVisibility(View.VISIBLE);
            if (!fromSvgaFile && currentGift != null) {
                tipText.setText(
                        currentGift.getUserNiceName() + "  " + giftVerb + currentGift.getGiftName());
                handler.sendEmptyMessageDelayed(RELEASE, (long) (
                        currentGift.double_swftime == 0 ? FINISH_DELAY : currentGift.double_swftime)
                );
                giftTipGroup.setAlpha(1f);
                slideInAnimator.start();
            } else {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(RELEASE, FINISH_DELAY);
                } else {
                    new Handler().postDelayed(new GiftLayerResetRunner(this), FINISH_DELAY);
                }
            }
        }
    }

    /**
     * Parses asynchronously and schedules a fallback RELEASE after FINISH_DELAY; on success the
     * callback cancels it and playSvgaFull schedules its own. The callback is built once and reads
     * parsingFile and currentGift when parsing completes, so it sees the latest values.
     */
    private void parseSvgaFile(final File file) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        parsingFile = file;
        if (parseCallback == null) {
            parseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    loading = false;
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (svgaCache == null) {
                        svgaCache = new HashMap<>();
                    }
                    // Entities from files whose names end in love_card.svga stay out of the id
                    // cache; any other entity is stored under the current gift id, replacing an
                    // older entry.
                    if (currentGift != null && !parsingFile.getName().endsWith("love_card.svga")) {
                        svgaCache.put(
                                currentGift.getGiftId(),
                                new SoftReference<SVGAVideoEntity>(videoItem)
                        );
                    }
                    // Drops the fallback RELEASE so the display time counts from the start of
                    // playback.
                    handler.removeMessages(RELEASE);
                    playSvgaFull(videoItem);
                }
            };
        }

        try {
            // The streams are kept in fields so reset can close them; each call replaces the
            // previous pair.
            fileInputStream = new FileInputStream(file);
            svgaInputStream = new BufferedInputStream(fileInputStream);
            svgaParser.parse(svgaInputStream, file.getAbsolutePath(), parseCallback, true);
            handler.sendEmptyMessageDelayed(RELEASE, FINISH_DELAY);
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
            loading = false;
        }
    }

    /**
     * Stops animations and clears what is shown. With all false, as from RELEASE, handler
     * messages, both queues and the SVGA cache survive so waiting gifts still play; with all true
     * they are dropped too. giftMap is cleared either way, so a later repeat of a still-queued
     * gift is queued again instead of raising its count.
     */
    void reset(boolean all) {
        // Cancels a download in progress by its request tag.
        ApiRequests.cancelRequest("downloadGif");
        if (handler != null && all) {
            handler.removeCallbacksAndMessages(null);
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        if (giftQueue != null && all) {
            giftQueue.clear();
        }
        if (pendingGifts != null && all) {
            pendingGifts.clear();
        }
        if (svgaCache != null && all) {
            svgaCache.clear();
        }
        if (giftMap != null) {
            giftMap.clear();
        }
        if (mediaController != null) {
            mediaController.hide();
            mediaController.setAnchorView(null);
        }
        if (gifImageView != null) {
            gifImageView.setImageDrawable(null);
        }
        if (gifDrawable != null && !gifDrawable.isRecycled()) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }

        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
        }

        if (titleView != null) {
            titleView.cancelAnimations();
        }

        if (luckView != null) {
            luckView.stopAnimations();
        }

        if (prizeView != null) {
            prizeView.resetAnimations();
        }

        if (levelGlowView != null) {
            levelGlowView.clearAnimation();
        }

        if (levelText != null) {
            levelText.clearAnimation();
        }

        try {
            if (fileInputStream != null)
                fileInputStream.close();
            if (svgaInputStream != null)
                svgaInputStream.close();
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Plays the shared entity stored under CARD_COMMON if it is still cached; otherwise parses the
     * file.
     */
    private void loadSvgaFile(File file) {
        fromSvgaFile = true;
        SVGAVideoEntity res = null;
        if (svgaCache != null) {
            SoftReference<SVGAVideoEntity> ref = svgaCache.get(CARD_COMMON);
            if (ref != null) res = ref.get();
        }
        if (res != null) {
            playSvgaFull(res);
        } else {
            parseSvgaFile(file);
        }
    }

    private void checkCachedSvga(File file) {
        if (svgaCache != null) {
            SoftReference<SVGAVideoEntity> ref = svgaCache.get(CARD_COMMON);
            if (ref != null) {
                SVGAVideoEntity res = ref.get();
            }
        }
    }

    public void onLoadFailed() {
        loading = false;
    }

    /**
     * The title view is built on the first call and shares this manager's handler.
     */
    public void showTitle(String title) {
        if (titleContainer != null && handler != null) {
            if (titleView == null) {
                titleView = new LiveTitleAnimView(context, titleContainer, handler);
                titleView.inflate();

            }
            titleView.showTitle(title);
        }
    }

    public void onLoadError() {
        loading = false;
    }

    /**
     * Copies an asset file and passes it to cachedSvgaCallback.
     */
    public void loadFromAssets(String file) {
        GifDownloader.copyFromAssets(file, cachedSvgaCallback);
    }

    /**
     * Full stop for the gift layer. Besides reset(true), it clears loading, empties both combo
     * slots and parks the tip off-screen at slideInDistance, the start value of its slide-in.
     */
    public void clearAll() {
        reset(true);
        loading = false;
        stopGiftViews();
        if (giftTipGroup != null && giftTipGroup.getTranslationX() != slideInDistance) {
            giftTipGroup.setTranslationX(slideInDistance);
        }
    }

    /**
     * The prize view is built on the first win and reused afterwards.
     */
    public void showPrizeWin(LiveGiftPrizePoolWinBean bean) {
        if (prizeContainer != null) {
            if (prizeView == null) {
                prizeView = new PrizePoolView(context, prizeContainer);
                prizeView.inflate();
            }
            prizeView.showWin(bean);
        }
    }

    public void showLuckWin(LiveLuckGiftWinBean bean) {
        if (luckContainer != null && bean != null) {
            if (luckView == null) {
                luckView = new LuckGiftMarqueeView(context, luckContainer);
                luckView.inflate();
            }
            luckView.showLuckWin(bean);
        }
    }

    /**
     * A getGif of 1 sends the gift to the single animated player; any other value sends it to the
     * combo slots.
     */
    public void showGift(LiveReceiveGiftBean bean) {
        if (bean.getGif() == 1) {
            playGifGift(bean);
        } else {
            enqueueGift(bean);
        }
    }

    /**
     * The copied file is played through svgaCallback. SHOW_MSG is posted at once, which shows the
     * tip group and clears loading.
     */
    public void downloadSvga(String svgaUrl) {
        GifDownloader.copyFromAssets(svgaUrl, svgaCallback);
        handler.sendEmptyMessage(SHOW_MSG);
    }

    /**
     * Fully tears down this manager. reset(true) removes every pending message, and a null handler
     * makes the paths that check it schedule nothing more. TaskHandler holds the manager only
     * weakly.
     */
    public void release() {
        reset(true);

        if (giftViews != null && giftViews[0] != null) {
            giftViews[0].release();
        }

        if (giftViews != null && giftViews[1] != null) {
            giftViews[1].release();
        }

        if (svgaImageView != null) {
            svgaImageView.setCallback(null);
        }

        if (titleView != null) {
            titleView.release();
        }

        if (luckView != null) {
            luckView.release();
        }

        if (prizeView != null) {
            prizeView.releaseAnimations();
        }

        if (guangAnimation != null) {
            guangAnimation.cancel();
            guangAnimation.setAnimationListener(null);
        }

        if (textScaleAnimation != null) {
            textScaleAnimation.cancel();
            textScaleAnimation.setAnimationListener(null);
        }

        svgaImageView = null;
        gifCallback = null;
        svgaCallback = null;
        handler = null;
        titleView = null;
        luckView = null;
        prizeView = null;
    }

    /**
     * Sets the level text and sweeps the glow view from -48 dp to +100 dp twice, since repeat
     * count 1 gives two runs. When the sweep ends, the text scales 1.0 to 1.2 around its center,
     * also twice.
     */
    public void showLevel(String level) {
        if (levelText != null && levelGlowView != null) {
            if (guangAnimation == null) {
                guangAnimation = new TranslateAnimation(-DensityUtils.dpToPx(48),
                        DensityUtils.dpToPx(100), 0, 0);
                guangAnimation.setDuration(1000);
                guangAnimation.setRepeatCount(1);
                guangAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (levelText != null) {
                            if (textScaleAnimation == null) {
                                textScaleAnimation = new ScaleAnimation(
                                        1.0f, 1.2f, 1.0f, 1.2f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                textScaleAnimation.setDuration(400);
                                textScaleAnimation.setRepeatCount(1);
                            }
                            levelText.startAnimation(textScaleAnimation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            levelText.setText(String.format(
                    LocaleStrings.getLocalizedString(R.string.level_format_level), level));
            levelGlowView.startAnimation(guangAnimation);
        }
    }

    /**
     * Uses the fields set by the second constructor; HIDE_BIG_TIP later slides the banner out.
     */
    public void showBigTip() {
        bigTipText.setText(giftVerb);
        bigTipGroup.setAlpha(1f);
        bigSlideInAnimator.start();
    }

    /**
     * Holds the manager weakly, so delayed messages do not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    private static class TaskHandler extends Handler {
        private final WeakReference<GiftAnimationManager> ownerRef;

        public TaskHandler(GiftAnimationManager manager) {
            ownerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            GiftAnimationManager owner = ownerRef.get();
            if (owner == null)
                return;

            if (msg.what == SHOW_MSG) {
                owner.giftTipGroup.setVisibility(View.VISIBLE);
                owner.loading = false;
            } else if (msg.what == HIDE_BIG_TIP) {
                owner.bigSlideOutAnimator.setFloatValues(0,
                        -owner.slideOutMargin - owner.bigTipGroup.getWidth());
                owner.bigSlideOutAnimator.start();
            } else if (msg.what == RELEASE) {
                owner.gifBusy = false;
                owner.giftTipGroup.setVisibility(View.INVISIBLE);
                owner.reset(false);
                owner.slideOutAnimator.start();
                owner.loading = false;
                if (owner.currentVideo != null) {
                    owner.currentVideo = null;
                }
                if (owner.gifImageView != null) {
                    owner.gifImageView.setImageDrawable(null);
                }
                if (owner.gifDrawable != null && !owner.gifDrawable.isRecycled()) {
                    owner.gifDrawable.stop();
                    owner.gifDrawable.recycle();
                }
                // Reads the static backlog, which all instances share.
                LiveReceiveGiftBean bean = pendingGifts.poll();
                if (bean != null) {
                    owner.playGifGift(bean);
                }
            } else if (msg.what == HIDE_TIP) {
                // The end value is computed now from the laid-out width so the tip fully clears
                // the left edge: a 300 px tip with a 30 px margin ends at -330.
                owner.slideOutAnimator.setFloatValues(0,
                        -owner.slideOutMargin - owner.giftTipGroup.getWidth());
                owner.slideOutAnimator.start();
            } else {
                // Any other code is a slot index (0 or 1) from scheduleMessage. The slot gets the
                // oldest queued gift and a new 5 s timeout, or is reset if the queue is empty.
                LiveGiftView desView = owner.giftViews[msg.what];
                if (desView != null) {
                    LiveReceiveGiftBean bean = giftQueue.poll();
                    if (bean != null) {
                        // Removing the key means a later gift with the same key is queued afresh
                        // instead of raising this bean's count.
                        owner.giftMap.remove(bean.getKey());
                        desView.showGift(bean, false);
                        owner.scheduleMessage(msg.what);
                    } else {
                        desView.resetAll();
                    }
                }
            }
        }
    }
}
