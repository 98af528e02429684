/*
 * Static helpers that read raw bytes, parse XML into DOM trees and post text to an HTTP server.
 * parserXml passes a string through parse and flattens the first pictureinfo element's picpath and
 * every parameter's name/value pair into one map. parse and parserXml log failures and return null
 * or a possibly partial map. readStream and both postGetResponse overloads let IOException reach
 * the caller.
 */
package com.evbetro.office.applet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 字符流工具类
 */
public class IOUtils {
	

	/**
	 * Cuts at the last dot only: "report.tar.gz" gives "report.tar", a name with no dot comes back
	 * unchanged, and ".bashrc" gives the empty string.
	 */
	static String getFileShortName(String fileName) {
		int index = fileName.lastIndexOf('.');
		if (index == -1)
			return fileName;
		return fileName.substring(0, index);
	}
	
	/**
	 * 普通字节流转为字节数组
	 * @param is: 字节流
	 * @param initialBufferCapacity: 字节数组的容量
	 * @return
	 * @throws IOException
	 */
	public static byte[] readStream(
		    final InputStream is, final int initialBufferCapacity)
			throws IOException {
		// With zero capacity every read would ask for no bytes, return 0, and the loop would never
		// end.
		if (initialBufferCapacity <= 0) {
		    throw new IllegalArgumentException(
			"Bad initialBufferCapacity: " + initialBufferCapacity); }
		byte[] b = new byte[initialBufferCapacity];
		int total = 0;
		int nRead;
		while ((nRead = is.read(b, total, b.length - total)) >= 0) {
		    total += nRead;
		    // Growing as soon as the buffer fills keeps the requested length above zero, so the
		    // loop ends only at end of stream; capacity 4 with a 10-byte stream grows 4→8→16, ends
		    // with total 10 and returns a trimmed 10-byte array.
		    if (total == b.length) {
			final byte[] temp = new byte[total * 2];
			System.arraycopy(b, 0, temp, 0, total);
			b = temp;
		    }
		}
		if (total == b.length) return b;
		byte[] temp = new byte[total];
		System.arraycopy(b, 0, temp, 0, total);
		return temp;
	}


	
	
	public static Map<String,String> parserXml(String xml) {
		Map<String,String> map = new HashMap<String,String>();
		try {
			InputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			Document doc = parse(inputStream);
			// 获得“pictureinfo”标签
			NodeList pictureInfoNodes = doc.getElementsByTagName("pictureinfo");
			Element pictureInfo = (Element) pictureInfoNodes.item(0);
			map.put("picpath", pictureInfo.getAttribute("picpath"));
			NodeList parameterNodes = doc.getElementsByTagName("parameter");            
			for(int i = 0; i < parameterNodes.getLength(); i++) {
				// 每个parameter节点的name/value存入map
				Element parameter = (Element) parameterNodes.item(i);
				// A repeated name overwrites the earlier value, and a parameter named "picpath"
				// replaces the picture path.
				map.put(parameter.getAttribute("name"), parameter.getAttribute("value"));
			}
			inputStream.close();
			return map;
		} catch (Exception e){
			System.out.println("parserXml="+e.toString());
			e.printStackTrace();
		}
		return map;
	}
	
	
	
	

	public static Document parse(InputStream in) { 
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止加载外部实体
			try {
				// A feature the parser rejects skips the remaining setFeature calls in this block
				// but does not stop parsing.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException pce) {
				// 解析器不支持这些特性
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			if (docBuilder == null){
				return null;
			}
			Document doc = null;
			try{  
				// The stream is closed only after a successful parse; on a parse error null is
				// returned and the stream stays open.
				doc = docBuilder.parse(in);  
				in.close();  
			}catch(Exception ex){  
				System.out.println("parse="+ex.toString());  
				return null;  
			}  
			return doc;  
		} catch(Exception e){  
			return null;  
		}  			  		 
	} 
	
	public static String postGetResponse(String postUrl,String postString ) throws IOException {
		 URL url = new URL(postUrl);
		return postGetResponse(url,postString);
	}

	
	 public static String postGetResponse(URL url,String postString ) throws IOException {
	        HttpURLConnection con = (HttpURLConnection)url.openConnection();  
	        con.setRequestMethod("POST");  
	        con.setDoInput(true);  
	        con.setDoOutput(true);  
	        con.setUseCaches(false);  
	        con.setRequestProperty("Charsert", "UTF-8");   
	        con.setRequestProperty("content-type", "text/html");  
	        BufferedWriter out = new BufferedWriter (new OutputStreamWriter(con.getOutputStream(), "utf-8"));  
	        out.write(postString);   
	        out.flush();  
	        out.close();

	        BufferedReader reader = null;  
	        String line = null;  
	        StringBuilder response = new StringBuilder();  
	        try {
	        // For HTTP error statuses getInputStream throws IOException; readLine drops line
	        // terminators, so a multi-line response is returned joined without newlines.
	        reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));  		
	        while ((line = reader.readLine()) != null) {  
	            response.append(line);  
	        }   
	        } finally {
	        if (reader != null) {
	            reader.close();      
	        }
	        con.disconnect();  
	        }
	        return response.toString();
	  }

}
