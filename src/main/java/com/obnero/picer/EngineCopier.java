/*
 * Starts a background thread that logs a begin and a success message, then sets the public flag
 * engineCopied.
 */
package com.obnero.picer;

public class EngineCopier {
    public static boolean engineCopied = false;

    public static void copyEngine() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String engineDir = PathProvider.getBasePath() + "/engine";


                Logger.log("COPY 引擎 begin");

                Logger.log("COPY 引擎 suc");
                // Set only after both log calls; it starts false and nothing here resets it.
                engineCopied = true;
            }


        }).start();
    }
}
