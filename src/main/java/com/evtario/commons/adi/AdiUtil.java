package com.evtario.commons.adi;

import com.evtario.commons.exceptions.MetadataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jaxen.dom.DOMXPath;
import org.saxpath.SAXPathException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for manipulating metadata
 */

public class AdiUtil {
    protected static Log n2bbLog = LogFactory.getLog(AdiUtil.class);
    public static final String DEFAULT_SPEC_TAG = "Metadata_Spec_Version";
    private Node context;
    
    /**
     * Creates a new instance of AdiUtil
     */
    public AdiUtil(org.w3c.dom.Document contextNode) {
        this.context = contextNode;
    }
    
    public AdiUtil(Node contextNode) {
        this.context = contextNode;
    }
    
    /**
     * Returns all AMS attributes for the specified assetName
     */
    public Map getAMSData(String assetName) throws Exception {
        // Every attribute of the matched AMS element becomes an entry, keyed by attribute name.
        Hashtable hashtable = new Hashtable(8, 10);
        Node node = null;
        String query = null;
        try
        {
            query = "//AMS[@Asset_Name=\"" + escapeQuotes(assetName) + "\"]";
            // If no AMS element matches, node is null and the next line throws; the catch then
            // rethrows it as a generic "Error retrieving AMS data".
            node = (Node) new DOMXPath(query).selectSingleNode(context); // should only be one match
            NamedNodeMap nodemap = node.getAttributes();
            for (int i=0; i<nodemap.getLength(); i++)
            {
                Attr attr = (Attr) nodemap.item(i);
                hashtable.put(attr.getNodeName(), attr.getNodeValue());
            }
            return hashtable;
        }
        catch (Exception e)
        {
            n2bbLog.error(e);
            throw new Exception("Error retrieving AMS data",e);
        }
    }

    /**
     * Returns a Hashtable of App_Data name->value<br>
     * containing all non-singular values  
     * for examplem Cast name=<b>value1,value2,...</b>
     */
    public Map getAppData(String assetName) throws Exception {
        String query = null;
        Hashtable appTable = null;
        
        try
        {
            // This goes two levels up from the AMS element, then collects every App_Data below the
            // sibling Metadata element.
            query = "//AMS[@Asset_Name=\"" + escapeQuotes(assetName) + "\"]/../../Metadata//App_Data";
            List nodeList = new DOMXPath(query).selectNodes(context);
            if (nodeList.size()>0)
                appTable = new Hashtable(15,10);
            else return null;
            for (int i=0; i<nodeList.size(); i++)
            {
                try
                {
                    Element AppDataElement = (Element)nodeList.get(i);
                    String name = AppDataElement.getAttribute("Name");
                    String value = AppDataElement.getAttribute("Value");
                    try
                    {
                        // is this element already in the map?
                        String existingValue = (String) appTable.get(name);
                        // if so, recreate it with Vector value
                        if (existingValue != null)
                        {
                            Vector newVector = new Vector(5,5);
                            newVector.add(existingValue);
                            newVector.add(value);
                            // Map values are therefore mixed: a String for a name seen once, a
                            // Vector once it is seen twice or more.
                            appTable.put(name, newVector); // the get(name) will now be a Vector
                        } 
                        else
                        {
                            appTable.put(name, value);
                        }
                    }
                    catch (ClassCastException e)
                    {
                        // value is already a Vector, append to it
                        ((Vector)appTable.get(name)).add(value);
                    }
                    
                }
                catch (Exception e) { n2bbLog.error(e); }
            }
            return appTable;
        }
        catch (Exception e)
        {
            n2bbLog.error(e);
            throw new Exception("Error retrieving app data",e);
        }
    }
    
    /**
     * Get type App_Data for the given asset name
     */
    public String getAssetType(String assetName) throws Exception {
        String type = null;
        try {
            // This matches both 'type' and 'Type'; valueOf gives the first match's value, or an
            // empty string when nothing matches.
            String appStringXpath = "//AMS[@Asset_Name=\"" + escapeQuotes(assetName) + "\"]/..//App_Data[@Name='type' or @Name='Type']/@Value";
            type = getValue(appStringXpath);
        }
        catch (Exception e) {n2bbLog.error(e);}
        return type;
    }
    
    /**
     * Returns a list of all Asset_Name attributes in this document
     */
    public Collection getAssetNames() throws Exception {
        ArrayList assets = new ArrayList();
        try {
            // Names come in document order, and duplicate asset names are kept.
            List nodeset = new DOMXPath("//AMS/@Asset_Name").selectNodes(context);
            for (int i=0;i<nodeset.size();i++) {
                assets.add(((Attr)nodeset.get(i)).getNodeValue());
            }
            return assets;
        }
        catch (Exception e) {
            n2bbLog.error(e);
            throw new Exception("Error retrieving Assets",e);
        }
    }
    
    
    /**
     * Returns the value of the Content/@Value
     * @param assetName
     * @return
     */
    public String getContent(String assetName)throws Exception {
        
        Attr node = null;
        
        try {
            node = (Attr) getNode("//AMS[@Asset_Name=\"" +
                    escapeQuotes(assetName) + "\"]/../../Content/@Value");
            return  node.getNodeValue();
            
        } catch (Exception e) { n2bbLog.error(e); }
        return null;
    }
    
    /**
     * Set the current document node
     */
    public void setContext(Node contextNode) {
        context = contextNode;
    }
    
    /**
     * Gets the App_Data/@App string, thats the parameter in the <App_Data App="this bit"
     */
    public String getAppString() throws Exception {
        String appString = null;
        try {
            // This query is not limited to any asset, so it reads the App attribute of the first
            // App_Data in document order.
            appString = getValue("//App_Data/@App");
        }  catch (Exception e) {
            n2bbLog.error(e);
            throw new Exception("Error retrieving app string",e);
        }
        
        return appString;
    }
    
    /**
     * @return tag string value or empty if not specified in metadata
     */
    public String getMetadataSpec() throws SAXPathException {
        String xpathExpression
                = "//App_Data[@Name='" + DEFAULT_SPEC_TAG + "']/@Value";
        String metaSpecTag = (new DOMXPath(xpathExpression)).valueOf(context);
        n2bbLog.debug("TAG=" + metaSpecTag);
        // XPath valueOf yields an empty string, not null, when nothing matches, which is why
        // equals("") is safe here.
        if (metaSpecTag.equals(""))
            n2bbLog.warn("Metadata Spec tag not found");
        return metaSpecTag;
    }
    
    /**
     * Gets the number of asset nodes known by the current document
     */
    public int getNumChildAssets() throws Exception {
        int nodes = 0;
        try {
            // This counts every Asset element in the whole document, not only the direct children
            // of the context node.
            DOMXPath xpath = new DOMXPath("//Asset");
            List elements = xpath.selectNodes(context);
            nodes = elements.size();
        } catch (Exception e) {
            n2bbLog.error(e);
            throw new Exception("Error retrieving count(childAssets)",e);
        }
        return nodes;
    }
    
    /**
     * Returns Product string
     */
    public String getProduct()
    throws MetadataException {
        
        String product = null;
        
        try {
            // The absolute path reads only the top-level Metadata/AMS, not the per-asset AMS
            // elements.
            product = getValue("/ADI/Metadata/AMS/@Product");
        } catch (Exception e) {
            throw new MetadataException("Error retrieving product",e);
        }
        return product;
    }
    
    
    /**
     * Returns Provider string
     */
    public String getProvider()
    throws MetadataException {
        
        String provider = null;
        
        try {
            provider = getValue("/ADI/Metadata/AMS/@Provider");
        } catch (Exception e) {
            throw new MetadataException("Error retrieving prodvider",e);
        }
        return provider;
    }
    
    /**
     * Evaluate an XPath expression from the current document node context,<br>
     * this will be the whole document unless {@link #setContext(Node)} has<br>
     * been called.
     * @param xpathExpr
     * @return a value (String)
     */
    public String getValue(String xpathExpr) throws Exception {
        try {
            // The context may be a Document or a single Node; relative expressions resolve against
            // it, and '//' ones still search the whole document.
            return (new DOMXPath(xpathExpr)).valueOf(context);
        } catch (Exception e) {
            n2bbLog.error(e);
            throw new Exception("Error in xpath expr=" + xpathExpr,e);
        }
    }
    
    /**
     * Retrieve an xml DOM Node
     * @param xpathExpr
     * @return a Node
     * @throws java.lang.Exception
     */
    public Node getNode(String xpathExpr)
    throws Exception {
        try {
            return (Node) new DOMXPath(xpathExpr).selectSingleNode(context);
        } catch (Exception e) {
            n2bbLog.error(e);
            throw new Exception("Error in xpath expr=" + xpathExpr,e);
        }
    }
    
    /**
     * Scans the dom Document tree and strips App_Data nodes that<br>
     * have no value or have an empty value.<br>
     * Good example is ParentReference which is mostly empty value apart from<br>
     * ones that have a parent reference!
     */
    public static Document stripEmptyAppData(Document xml, String assetName) {
        try {
            // A null asset node throws when the children are read; that is caught below and the
            // document is returned unchanged.
            Element assetElement = (Element) getAssetNode(xml, assetName);
            NodeList nodes = assetElement.getChildNodes();
            int numNodes = nodes.getLength();
            // The loop runs backwards because NodeList is live, so removing a child shifts the
            // indexes of the nodes after it but not before it.
            for (int i=numNodes-1; i>=0; i--) {  // iterate from last to first
                Node node = nodes.item(i);
                if (node.getNodeName().equalsIgnoreCase("App_Data")) {
                    Attr a = ((Element)node).getAttributeNode("Value");
                    String value = a == null ? null : a.getValue();
                    // A missing Value attribute, an empty value and a single space all count as
                    // empty; longer whitespace is kept.
                    if ((value == null) || value.equals("") || value.equals(" ")) {
                        n2bbLog.debug("STRIPPING EMPTY APP NODE " + node.getNodeName());
                        assetElement.removeChild(node);
                    }
                }
            }
            
        }
        catch(Exception e) {
            n2bbLog.error("ERROR removing empty nodes",e);
        }
        return xml;
    }
    
    /**
     * Escape quotation marks in string for use in XPath, if required.
     * Unescaped quotation marks in string will result
     * in failure of XPath expression.
     * @param string String to escape.
     */
    private static String escapeQuotes(String string) {
        // The replacement \" is read as an escaped quote, so each " stays a plain " and nothing is
        // escaped. XPath 1.0 has no backslash escape either, so a name with a quote breaks the query.
        return string.replaceAll("\"", "\\\"");
    }
    
    /**
     * Get the element containing the AMS element of the given asset
     * @param xml Xml document of metadata
     * @param assetName name of asset to find
     * @return the asset node, or null if not found.
     */
    public static Node getAssetNode(Document xml, String assetName) {
        String query = null;
        Node node = null;
        try {
            // The parent of the AMS element is the asset container; selectSingleNode gives the
            // first match or null.
            query = "//AMS[@Asset_Name=\"" + escapeQuotes(assetName)  + "\"]/..";
            node = (Node) new DOMXPath(query).selectSingleNode(xml);
        } catch (Exception e) {
            n2bbLog.error("ERROR retrieving asset Element asset=" + assetName, e);
        }
        return node;
    }
    
    /**
     * Returns list of nodes matching xpath expr
     * @param xpath
     * @return List of nodes
     */
    public List xSelectNodes(String xpath) throws Exception {
        List nodes = null;
        try {
            nodes = new DOMXPath(xpath).selectNodes(context);
        } catch(Exception e) {
            n2bbLog.error(e);
            throw new Exception("Error retrieving xpath expr=" + xpath, e);
        }
        return nodes;
    }
}
