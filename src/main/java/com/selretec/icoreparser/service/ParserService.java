/*
 * Contract for turning delimited text into a parsed message or an MT940 response object.
 */
package com.selretec.icoreparser.service;

import com.selretec.icoreparser.entity.ICoreMessage;
import com.selretec.icoreparser.entity.response.MT940DTO;

public interface ParserService {
	
	public ICoreMessage createICoreMessage(String text);
	
	public MT940DTO createMT940Json(String text);
	
}
