package com.evtario.commons.adi;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is designed to understand the syntax of the package<br>
 * naming convention and extract the provider, product and name.<br>
 */
public class PackageNameParser {
    private static Log n2bbLog = LogFactory.getLog(PackageNameParser.class);
    
    private String provider=null;
    private String product=null;
    private String packageName=null;
    private String delimeter=null;
    
    /** Creates a new instance of PackageNameParser */
    public PackageNameParser(String aDelimeter, String aPackageName) throws java.lang.Exception {
        delimeter = aDelimeter;
        
        // With a null name, every field stays null and the getters return "".
        if (aPackageName == null) {
            n2bbLog.error("Could not parse packageName=" + aPackageName);
            return;
        }
        
        // parse by by delimeter chars
        String[] nameBits = aPackageName.split(delimeter);
        // With no delimiter present, the whole string is taken as the name.
        if (nameBits.length == 1) {
            provider = null;
            product = null;
            packageName = nameBits[0];
            return;
        }
        
        // count from back cos provider may include the delimiter char; a two-part name has no provider
        provider = nameBits.length > 2 ? nameBits[nameBits.length - 3] : null;
        product = nameBits[nameBits.length - 2];
        packageName = nameBits[nameBits.length - 1];
    }
    
    public static String parseName(String delimiter, String packageName) {
        try {
            String[] nameBits = packageName.split(delimiter);
            // split drops trailing empty strings, so "a_b_" gives "b"; for "_", length is 0 and
            // the input is returned.
            if (nameBits.length>0)
                return nameBits[nameBits.length-1];
            else
                return packageName;
        } catch (Exception e) {
            n2bbLog.error("Error parsing package name=" + packageName);
            return packageName;
        }
    }
    
    public static String parseProduct(String delimiter, String packageName) {
        try {
            String[] nameBits = packageName.split(delimiter);
            // the product is second from the back, as in the constructor
            if (nameBits.length>2)
                return nameBits[nameBits.length-2];
            else
                return packageName;
        } catch (Exception e) {
            n2bbLog.error("Error parsing package product=" + packageName);
            return packageName;
        }
    }
    
    public static String parseProvider(String delimiter, String packageName) {
        try {
            String[] nameBits = packageName.split(delimiter);
            if (nameBits.length>2)
                // the provider is third from the back, as in the constructor
                return nameBits[nameBits.length-3];
            else
                return packageName;
        } catch (RuntimeException e) {
            n2bbLog.error("Error parsing package provider=" + packageName);
            return packageName;
        }
    }
    
    /** Getter for property delimeter.
     * @return Value of property delimeter.
     *
     */
    public java.lang.String getDelimeter() {
        // Each getter maps an unset field to "", never null.
        if (delimeter == null) return "";
        return delimeter;
    }
    
    /** Getter for property packageName.
     * @return Value of property packageName.
     *
     */
    public java.lang.String getPackageName() {
        if (packageName == null) return "";
        return packageName;
    }
    
    /** Getter for property product.
     * @return Value of property product.
     *
     */
    public java.lang.String getProduct() {
        if (product == null) return "";
        return product;
    }
    
    /** Getter for property provider.
     * @return Value of property provider.
     *
     */
    public java.lang.String getProvider() {
        if (provider == null) return "";
        return provider;
    }
}
