/*
 * Starts an ad SDK once per process. init records the app key, and on its first call it builds the
 * singleton. The constructor runs the bootstrap, schedules a main-thread maintenance loop and
 * launches a background thread. That thread, with pauses between steps, loads config, broadcasts a
 * service action, runs Starter, sends a report, preloads ads and finally starts the ad controller
 * on the main thread. Nearly every step swallows its exceptions or passes them to ErrorReporter,
 * so one failing stage does not stop the next.
 */
package com.ib.mob.stc.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ib.mob.stc.errors.ErrorReporter;
import com.ib.mob.stc.errors.ResultListener;
import com.ib.mob.stc.startup.ConfigLoader;
import com.ib.mob.stc.startup.Starter;
import com.ib.mob.stc.control.AdController;
import com.ib.mob.stc.net.reports.ReportSender;
import com.ib.mob.stc.preload.AdPreloader;
import com.ib.mob.stc.maintenance.Maintenance;
import com.ib.mob.stc.boot.Bootstrapper;
import com.ib.mob.stc.boot.IntentSender;
import com.ib.mob.stc.events.ActionRequest;
import com.ib.mob.stc.events.ServiceRegistry;
import com.ib.mob.stc.common.Constants;

/**
 * Interfata aplicatiei catre SDK.
 */
public final class AdManager {

    /**
     * Replaced on every init call, even after the instance exists, and read when the report is
     * sent.
     */
    private static String appKey;                 // cheia de identificare aplicatie
    private static boolean debugEnabled;          // status log
    private static Context appContext;            // contextul aplicatiei
    /**
     * Bound to the main looper, so the maintenance loop and the controller start both run on the
     * UI thread.
     */
    private PollHandler handler;                  // schedular pentru activitate de mentenanta in bkg si activitati pe ui-thread
    private static AdManager instance;                 // instanta SDK
    /**
     * Implementare Handler pentru task-uri de mentenanta.
     */
    static final class PollHandler extends Handler {

        /**
         * Message 100003 runs poll and flush, then reschedules itself 2 seconds later. This class
         * never removes it, so once started the loop repeats for the life of the process.
         */
        PollHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(final Message msg) {

            // Exceptions from poll or flush are ignored, so the reschedule below still happens.
            if (msg.what == 100003) {
                try {
                    Maintenance.poll();
                    Maintenance.flush();
                } catch (final Exception ignored) { }
                // repetam dupa 2 sec
                sendEmptyMessageDelayed(100003, 2 * 1000);
            }
        }
    }

    private AdManager(final Context context) {

        // Keeps whatever Context is passed in; only the error reporter setup explicitly asks for
        // the application context.
        AdManager.appContext = context;

        handler = new PollHandler();

        try {

            // bootstrap
            new Bootstrapper().run(appContext);

            // programam activitatea de mentenanta
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    try {

                        // initializam error reporter-ul
                        ErrorReporter.getInstance().init(appContext.getApplicationContext());
                        // activitate de mentenanta
                        Maintenance.init();
                        // task recurent

                        handler.obtainMessage(100003).sendToTarget();
                    } catch (final Throwable ignored) { }
                }
            });

            // pornim procesarea in bkg
            (new Thread(new Runnable() {
                @Override
                public final void run() {

                    try {
                        // Timeline: about 2 seconds, then config, broadcast and Starter; about 5
                        // seconds, then report and preload; about 5 seconds more, then the
                        // controller start. Ads therefore start no sooner than roughly 12 seconds
                        // after init.
                        Thread.sleep(2 * 1000);
                    } catch (final InterruptedException ignored) { }

                    try {

                        // The inner try means a config or broadcast failure still reaches
                        // Starter.start.
                        try {
                            // config
                            new ConfigLoader(appContext).load();

                            // trimitem intentul de actiune
                            final IntentSender intentSender = new IntentSender(appContext);
                            final Intent alarm = new Intent();
                            alarm.setAction(Constants.Broadcasts.Actions.SERVICE);
                            intentSender.send(alarm);
                        } catch (final Throwable ignored) { }

                        Starter.start(appContext);
                    } catch (final Throwable e) {
                        ErrorReporter.getInstance().report(e, false, false);
                    }

                    try {
                        Thread.sleep(5 * 1000);
                    } catch (final InterruptedException ignored) { }

                    // trimitem raportul
                    ReportSender.send(appContext, AdManager.getAppKey(), true);

                    try {
                        // preincarcam reclamele
                        AdPreloader.preload(appContext);
                    } catch (final Throwable e) {
                        ErrorReporter.getInstance().report(e, false, false);
                    }

                    try {
                        Thread.sleep(5 * 1000);
                    } catch (final InterruptedException ignored) { }

                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                AdController.getInstance(appContext).start();
                            } catch (final Exception ignored) { }
                        }
                    });
                }
            })).start();

            // Submitted synchronously in the constructor, before any of the background thread's
            // delayed steps.
            ActionRequest req = new ActionRequest(Constants.Requests.Types.INITIAL, new ResultListener());
            ServiceRegistry.getInstance().getEventTracker().submit(req);

        } catch (final Throwable ignored) { }
    }

    /**
     * Get app key
     *
     * @return String
     */
    public static String getAppKey() {
        return appKey;
    }

    /**
     * Initializare AdManager.
     *
     * @param context application context
     * @param appKey  cheia  aplicatiei
     */
    public static void init(final Context context, final String appKey) {
        // Only the first call constructs the instance; later calls just replace the app key and
        // log it.
        AdManager.appKey = appKey;
        Log.d("Ad", "AppKey:[" + AdManager.appKey+"]" + "---A:[" + debugEnabled+"]");
        if (instance == null) {
            instance = new AdManager(context);
        }
    }

    /**
     * @return application context
     */
    public static Context getContext() {
        return appContext;
    }
}
