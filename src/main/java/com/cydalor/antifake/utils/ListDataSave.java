/*
 * Stores lists in a private SharedPreferences file as Gson JSON strings under a tag, and reads
 * them back as lists of a given element class, using one Editor kept from construction.
 */
package com.cydalor.antifake.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ListDataSave
{
    
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ListDataSave(Context context, String preferenceName)
    {
        preferences = context.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    
    public <T> void setDataList(String tag, List<T> datalist)
    {
        // A null or empty list writes nothing, so any previously stored JSON for the tag stays.
        if (null == datalist || datalist.size() <= 0)
            return;
        
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();
        
    }
    
    public <T> List<T> getDataList(String tag, Class<T> cls)
    {
        List<T> datalist=new ArrayList<T>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson)
        {
            return datalist;
        }
        Gson gson = new Gson();
        // getParameterized builds List<cls> at runtime, since the erased T alone would give Gson
        // no element type.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, cls).getType());
        return datalist;
        
    }
}
