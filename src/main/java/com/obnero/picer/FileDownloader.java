/*
 * Downloads a URL to a local file on a newly started thread and reports progress and outcome
 * through a callback. Bytes are written first to a sibling file named with a .temp suffix, which
 * is renamed to the target once the stream ends. The callback methods run on that worker thread,
 * not on the caller's. On success and on each caught exception, onSuccess or onError is followed
 * by onFinish.
 */
package com.obnero.picer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    public interface DownloadCallback {
        void onProgress(int progress);
        void onSuccess(File file);
        void onError(Exception e, String message);
        void onFinish();
    }
    
    /**
     * Gives empty bodies for onProgress, onError and onFinish, so a subclass only has to implement
     * onSuccess.
     */
    public static abstract class DownloadCallbackAdapter implements DownloadCallback {
        @Override
        public void onProgress(int progress) {}
        
        @Override
        public void onError(Exception e, String message) {}
        
        @Override
        public void onFinish() {}
    }

    /**
     * 下载文件的方法
     */
    public static void downloadFile(final String urlString, final File targetFile, final DownloadCallback callback) {
        // downloadFile returns at once; the caller learns the result only through the callback.
        new Thread() {
            @Override
            public void run() {
                File tempFile=new File(targetFile.getAbsoluteFile()+".temp");//先把文件下载成temp文件,再改名
                URL url = null;// 统一资源
                InputStream is = null;// 输入流
                FileOutputStream fos = null;// 输出流
                try {
                    // 根据URL地址创建URL对象
                    url = new URL(urlString);
                    // 获取URLConnection对象,对应的网络资源的连接
                    URLConnection urlCon = url.openConnection();
                    // 打开URL连接
                    is = urlCon.getInputStream();
                    // The content length is -1 when the server sends none; it is used only to work
                    // out progress.
                    int fileSize=urlCon.getContentLength();
                    System.out.println(">>>文件大小："+fileSize);
                    // 写入到本地临时文件中
                    fos = new FileOutputStream(tempFile);
                    //用块的读法，避免OOM!
                    byte[] block = new byte[2048];
                    int len = -1;
                    int readSize=0;
                    // read returns -1 only at end of stream; each chunk is written with its real
                    // length because a read may fill less than the 2048-byte block.
                    while ((len=is.read(block)) != -1) {
                        fos.write(block, 0, len);
                        readSize+=len;
                        // Without a known length (-1 or 0) no progress is reported.
                        if(callback!=null && fileSize > 0){
                            // Example: 3000 of 4000 bytes read gives round(300000.0 / 4000) = 75.
                            // Multiplying by 100.0 does the math in double, so readSize * 100
                            // cannot overflow an int on large files.
                            int progress= (int) Math.round((readSize * 100.0) / fileSize);
                            callback.onProgress(progress);
                        }
                    }
                    //改名
                    tempFile.renameTo(targetFile);

                    // onSuccess is handed the target path, not the temp file.
                    if(callback!=null){
                        callback.onSuccess(targetFile);
                        callback.onFinish();
                    }
                } catch (MalformedURLException e) {
                    // 错误1，请求的URL地址失效
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, "请求的URL地址失效");
                        callback.onFinish();
                    }
                } catch (ConnectException e) {
                    // 错误2，连接服务器失败
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, "连接服务器失败");
                        callback.onFinish();
                    }
                } catch (IOException e) {
                    // 错误3，读取失败
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, "读取失败");
                        callback.onFinish();
                    }
                } finally {
                    // Each close has its own try, so an exception while closing the output stream
                    // still lets the input stream close.
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
