/*
 * Reads an XML file from the app's assets and builds ChannelModel objects from attributes alone,
 * ignoring element names and text. A cat-name attribute sets the current category, which carries
 * over to every later channel until another cat-name appears.
 */
package com.app.xmlparser;

import android.content.Context;

import com.app.model.ChannelModel;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {

	/**
	 * Any exception is printed and the channels collected so far are returned, so a bad or missing
	 * file gives a partial or empty list rather than an error.
	 */
	public ArrayList<ChannelModel> parseChannelData(Context ctx,String xmldocs)
	{
		ArrayList<ChannelModel> channelList=new ArrayList<ChannelModel>();
		String catName = null;
		InputStream input = null;
		try{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setValidating(false);
			XmlPullParser myxml = factory.newPullParser();
			
			input = ctx.getAssets().open(xmldocs);
				
				
				if(input != null)
				{	
					myxml.setInput(input, null);
					myxml.getEventType();
					
					for(int i = myxml.next(); i!=XmlPullParser.END_DOCUMENT; i=myxml.next())
					{	
						switch(i){
							case XmlPullParser.START_TAG:{
								String TagName= myxml.getName().trim();							
							
							ChannelModel temp=null;
						
								int count=myxml.getAttributeCount();
								
								// Attributes are read in order within one tag, so name must come
								// before image_url and link_url; link_url adds the model, so a tag
								// lacking it adds no channel.
								for(int j=0;j<count;j++)
								{
									if(myxml.getAttributeName(j).equalsIgnoreCase("cat-name"))
									{
										catName=myxml.getAttributeValue(j);
									}
									else if(myxml.getAttributeName(j).equalsIgnoreCase("name"))
									{
										temp=new ChannelModel();
										temp.setCatName(catName);
										temp.setName(myxml.getAttributeValue(j));									
									}
									else if(myxml.getAttributeName(j).equalsIgnoreCase("image_url"))
									{
										temp.setImage_url(myxml.getAttributeValue(j));
									}
									else if(myxml.getAttributeName(j).equalsIgnoreCase("link_url"))
									{
										temp.setLink_url(myxml.getAttributeValue(j));										
										channelList.add(temp);
									}									
									
								}
							
							
								}
							break;												
													 
							}
						
					}
					
						
				}				

			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			try{
				if(input != null)
					input.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		return channelList;
	}
}
