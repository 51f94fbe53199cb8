/*
 * Stores and reads values in one private SharedPreferences file named "config". The file is opened
 * on the first call and kept in a static field, so every later call reuses it whatever Context it
 * is given. Plain values go straight through SharedPreferences. Objects are saved as Base64 text
 * of their Java serialization, and Parcelables as Base64 text of their marshalled Parcel bytes.
 * The matching getters reverse those steps. Writes use commit(), so each put or remove blocks
 * until the file is written.
 */
package com.brilerio.myutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpUtils {
    /**
     * Shared by every method and set from the first Context passed in; later Context arguments are
     * ignored once this is non-null.
     */
    private static SharedPreferences sp;

    //获得配置文件
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // 返回值(键值，默认值)
        return sp.getBoolean(key, defaultValue);

    }
    public static int getInt(Context context, String key, int defaultValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defaultValue);
    }

    /**
     * 读取对象
     *
     * @return
     */
    public static Object getObject(Context context,String key){
        if (sp == null){
            sp = context.getSharedPreferences("config", context.MODE_PRIVATE);//私有数据
        }
        // Null means the key was never written; an empty string also ends in null on the next
        // line.
        String data=sp.getString(key,null);
        if (TextUtils.isEmpty(data)) return null;
        try {
            // Reverses putObject: Base64 text becomes bytes, then Java deserialization. The stored
            // class must still be loadable here.
            byte[] mNnBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream mArrayInputStream = new ByteArrayInputStream(mNnBytes);
            ObjectInputStream mInputStream = new ObjectInputStream(mArrayInputStream);
            Object object = mInputStream.readObject();
            mInputStream.close();
            return object;
        }catch (Exception e){
            Logger.e(e,"e");
            return null;
        }
    }
    /**
     * 读取PARCELABLE 序列化数据
     *
     */
    public static Parcel getParcel(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        String cache = sp.getString(key, null);

        if (StringUtils.isEmpty(cache)) return null;
        // This decode sits outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller rather than returning null.
        byte[] bytes = Base64.decode(cache,Base64.DEFAULT);
        try {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // the caller reads. The Parcel comes from Parcel.obtain and is handed to the caller.
            parcel.setDataPosition(0);
            return parcel;
        } catch (Exception e) {
            Logger.e(e, "e");
            return null;
        }
    }
    /**
     * 读取String
     *
     * @param context
     * @param key     缓存条目的唯一key值
     * @return 缓存的文本数据
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sp.getString(key, defaultValue);
    }

    // 保存到文件
    public static void remove(Context context, String key) {
        try {
            if (sp == null) {
                sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }  //打开文件
            // commit() writes synchronously; any exception is logged at debug level and swallowed.
            sp.edit().remove(key).commit();//同步方式提交，直接写到文件
        } catch (Exception e) {
            Logger.d("e", e);
        }
    }
    //true,保存到文件
    public static void putBoolean(Context context, String key, boolean value) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }  //打开文件
        sp.edit().putBoolean(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }  //打开文件
        sp.edit().putInt(key, value).commit();

    }

    /**
     * 保存对象
     *
     * @param
     */
    public static void putObject(Context context, String key,Object object) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        }  //打开文件
        //先将序列化结果写到byte缓存中，其实就分配一个内存空间
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Serialization needs the object to be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, and the catch below handles it.
            ObjectOutputStream os = new ObjectOutputStream(bos);
            //将对象序列化写入byte缓存
            os.writeObject(object);
            //将序列化的数据转为Base64字符串保存
            String bytesToHexString = new String(Base64.encodeToString(bos.toByteArray(),Base64.DEFAULT));
            //保存该Base64字符串
            sp.edit().putString(key,bytesToHexString).commit();
            os.close();
        } catch (IOException e) {
            // On failure nothing is written. The user sees a short toast shown through the
            // application context from AppUtils.
            Toast.makeText(AppUtils.getAppContext(),"保存失败",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * 保存PARCELABLE序列化数据
     *
     * @param key
     * @param
     */
    public static void putParcelable(Context context, String key, Parcelable value) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }  //打开文件
        if (value == null) {
            // A null value is stored as an empty string, not removed, so the key stays present.
            sp.edit().putString(key, "").commit();
        } else {
            // 将Parcelable对象序列化为二进制
            Parcel parcel = Parcel.obtain();
            // A Parcel from obtain() may be reused, so writing starts explicitly at position 0.
            parcel.setDataPosition(0);
            value.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            // marshall() has already copied the bytes, so the Parcel can go back to the pool
            // before they are encoded.
            parcel.recycle();
            // 将二进制转换为Base64字符串以便保存
            sp.edit().putString(key, Base64.encodeToString(bytes,Base64.DEFAULT)).commit();
        }
    }


    /**
     * 写入String
     *
     * @param context 上下文
     * @param key     key值
     * @param value   value值
     */
    public static void putString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).commit();
    }

}
