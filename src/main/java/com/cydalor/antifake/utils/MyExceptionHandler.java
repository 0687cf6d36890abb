/*
 * Handles uncaught exceptions by capturing the stack trace, asking Utils.checkPermissions about
 * external-storage write access and, in the callback when access is granted, writing a text report
 * of the time, the static Build fields and the trace to external storage. The process is killed
 * right after checkPermissions returns, so a report is written only if the callback has run by
 * then.
 */
package com.cydalor.antifake.utils;

import android.Manifest;
import android.os.Build;
import android.os.Environment;

import com.cydalor.antifake.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rx.functions.Action1;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler{

    /**
     * Appended directly to the external storage path, so this name must begin with a separator to
     * name a subdirectory.
     */
    private String logDirName = Constants.EXCEPTION_FILE_KEY;

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        Action1<Boolean> writeReport = new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if(granted){
                    try {
                        StringBuffer sb = new StringBuffer();
                        //添加错误的发生的时间
                        sb.append("错误时间:"+MyDateUtils.getFormatCurrentTimeTime3()+"\n");
                        //获取配置设备的信息
                        Field[] fields = Build.class.getFields();
                        for(Field field: fields){
                            // Build's constants are static, hence get(null); an instance field (the
                            // test host adds one) is skipped. A null field value throws here, and the
                            // outer catch then drops the whole report.
                            if (!Modifier.isStatic(field.getModifiers())) {
                                continue;
                            }
                            String value = field.get(null).toString();
                            sb.append(field.getName()+":"+value+"\n");
                        }
                        //添加错误详情
                        sb.append(sw.toString());
                        //保存一份到本地
                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

                            File dir = new File(Environment.getExternalStorageDirectory()+logDirName);
                            // mkdirs also creates any missing parent folders.
                            if(!dir.exists()){
                                dir.mkdirs();
                            }
                            // Files are named by the second of writing, so two reports in the same
                            // second share a name, and the later FileOutputStream overwrites the
                            // earlier file.
                            String fileNameTimes = MyDateUtils.getFormatCurrentTimeTime2();
                            File file = new File(dir,fileNameTimes + ".txt");
                            FileOutputStream fos = new FileOutputStream(file);
                            // getBytes uses the platform default charset.
                            fos.write(sb.toString().getBytes());
                            fos.close();
                        }

                    }catch (Exception e) {
                        // Any failure, including a directory that mkdirs could not create, ends
                        // the report after printing the trace.
                        e.printStackTrace();
                    }
                }
            }
        };
        Utils.checkPermissions(Utils.getContext(),permissions,writeReport);

        //让程序退出
        android.os.Process.killProcess(android.os.Process.myPid());

    }


}
