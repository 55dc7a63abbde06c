/*
 * Moves data between files and memory: raw file copies, writing bitmaps as PNG or byte arrays to a
 * path, decoding a bitmap from a path, and Java-serialising objects into the app's private
 * storage. The methods share no state. Most report failure through their return value (-1, false
 * or null). saveObject declares Exception but catches its own IOExceptions.
 */
package com.altetia.hodormobile.domain.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {


    /**
     * Copies in 1 KB chunks and creates or truncates the target. Returns 0 on success and -1 if
     * anything throws, for example when the source is missing; a partly written target can remain
     * after a mid-copy failure.
     */
    public static int copyFile(String oldPath, String newPath ){
        try (FileInputStream inStream = new FileInputStream(oldPath);
             FileOutputStream fs=new FileOutputStream(newPath)) {
            byte[] buffer = new byte[1024];
            int byteread;
            while((byteread=inStream.read(buffer))>0){
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Same copy as the path overload, but the destination is given as a File.
     */
    public static int copyFile(String oldPath, File file){
        try (FileInputStream inStream = new FileInputStream(oldPath);
             FileOutputStream fs = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int byteread;
            while((byteread = inStream.read(buffer))>0){
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String bitName){
        File file = new File(bitName);
        // Any existing file is deleted first and the result of delete is ignored; opening the
        // output stream below truncates the file anyway.
        if(file.exists()){
            file.delete();
        }
        try (FileOutputStream os = new FileOutputStream(bitName);
             BufferedOutputStream bs = new BufferedOutputStream(os)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
            bs.flush();
            bs.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean saveBytes(byte[] bitmap, String bitName){
        File file = new File(bitName);
        if(file.exists()){
            file.delete();
        }
        try (FileOutputStream os = new FileOutputStream(bitName);
             BufferedOutputStream bs = new BufferedOutputStream(os)) {
            bs.write(bitmap);
            bs.flush();
            bs.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null on an IOException, and BitmapFactory also returns null for data it cannot
     * decode, so callers see null in both cases.
     */
    public static Bitmap decodeBitmap(String path){
        try (FileInputStream fis = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Writes into the app-private file called name and replaces any earlier content. IOExceptions
     * are only printed, so a failed write looks the same to the caller as a successful one.
     */
    public static void saveObject(Context context,
                                  Object object,
                                  String name) throws Exception{
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = context.openFileOutput(name,
                    Context.MODE_PRIVATE );
            os = new ObjectOutputStream(fos);
            os.writeObject(object);
            fos.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the object stream also closes the underlying file stream.
            if(os != null)
                try {
                    os.close();
                } catch (IOException e) {}
        }
    }

    /**
     * Returns null when the file is missing, unreadable or holds an unknown class; otherwise
     * callers must cast the result themselves.
     */
    public static Object loadObject(Context context, String name){
        Object obj = null;
        ObjectInputStream is = null;
        try {
            FileInputStream fis =
                    context.getApplicationContext().openFileInput(name);
            is = new ObjectInputStream(fis);
            obj = is.readObject();

        } catch (FileNotFoundException e) {
            // a missing file simply yields null
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if(is != null)
                try {
                    is.close();
                } catch (IOException e) {}
        }
        return obj;
    }

}
