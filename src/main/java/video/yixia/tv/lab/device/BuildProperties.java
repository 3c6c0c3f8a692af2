/*
 * Loads the key/value pairs of build.prop in the system root directory into one Properties object
 * and offers read-only lookups over it. getInstance creates the single instance on its first call,
 * and that constructor reads the file. Every accessor then queries the same table. A failed read
 * is printed, not thrown, so the table can be empty or partly filled and callers see missing keys
 * instead of an error.
 */
package video.yixia.tv.lab.device;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/*此类用于描述系统信息，从/system/build.prop文件中获得更多的信息*/
class BuildProperties
{
    private static BuildProperties instance = null;
    private Properties properties;
    
    /**
     * Only getInstance calls this. The declared IOException can come only from closing the stream
     * in finally; errors while opening or parsing are caught and printed.
     */
    private BuildProperties() throws IOException
    {
        FileInputStream fis = null;
        
        try
        { 
            properties = new Properties();
            File file = new File(Environment.getRootDirectory(),  "build.prop");
            fis = new FileInputStream(file);
            properties.load(fis);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
        finally
        {
            if ( fis != null ){fis.close();}
        }
    }
    
    static BuildProperties getInstance() throws IOException
    {
        // The file is read on the first call only. Later calls reuse the cached table, even if the
        // file has since changed.
        if ( instance == null ) instance = new BuildProperties();
        
        return instance;
    }
    
    public boolean hasKey(Object key)
    {
        if ( properties == null ) return false;
        return properties.containsKey(key);
    }

    public boolean hasValue(Object value)
    {
        if ( properties == null ) return false;
        return properties.containsValue(value);
    }
    
    public Set<Map.Entry<Object, Object>> getEntries()
    {
        return properties.entrySet();
    }
    
    public String getString( String name )
    {
        if ( properties == null ) return "";
        // Unlike the empty string returned when there is no table, a missing key gives null from
        // getProperty.
        return properties.getProperty(name);
    }
    
    public String getStringWithDefault( String name, String defaultValue )
    {
        if ( properties == null ) return "";
        return properties.getProperty(name, defaultValue);
    }
    
    public boolean isEmpty()
    {
        if ( properties == null ) return true;
        return properties.isEmpty();
    }
    
    public Set getKeys()
    {
        if ( properties == null ) return null;
        return properties.keySet();
    }
    
    public Enumeration getKeyEnumeration()
    {
        if ( properties == null ) return null;
        return properties.keys();
    }
    
    public int size()
    {
        if ( properties == null ) return 0;
        return properties.size();
    }
    
    public Collection getValues()
    {
        if ( properties == null ) return null;
        return properties.values(); 
    }
}
