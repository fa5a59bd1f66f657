/*
 * Parses delimited text into an ICoreMessage. The body is split into batches that a fixed thread
 * pool parses concurrently, and the header and footer strings are parsed separately. Bodies are
 * gathered from the futures in submission order, so they keep the order in which StringProcessor
 * handed out batches. createMT940Json runs that parse, passes the result to SwiftFinParser to
 * build the MT940 text, and turns any TransactionNotCompleted into an ErrorResponse.
 */
package com.selretec.icoreparser.service;

import com.selretec.icoreparser.constants.GeneralConstants;
import com.selretec.icoreparser.constants.Helper;
import com.selretec.icoreparser.entity.ICoreBody;
import com.selretec.icoreparser.entity.ICoreFooter;
import com.selretec.icoreparser.entity.ICoreHeader;
import com.selretec.icoreparser.entity.ICoreMessage;
import com.selretec.icoreparser.entity.response.ErrorResponse;
import com.selretec.icoreparser.entity.response.MT940DTO;
import com.selretec.icoreparser.exception.TransactionNotCompleted;
import com.selretec.icoreparser.swiftfin.SwiftFinParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

public class ParserServiceImpl implements ParserService {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ICoreMessage createICoreMessage(String text) {
		
		StringProcessor processor = new StringProcessor(text);
		
		ExecutorService es = Executors.newFixedThreadPool(GeneralConstants.THREAD_POOL);
		
		List<Future<List<ICoreBody>>> futures = new LinkedList();
		
		// Holds the indexes of futures already seen as done; it is synchronized because the
		// parallel stream below adds to it from several threads.
		Set<Integer> completed = Collections.synchronizedSet(new LinkedHashSet<>());
		
		while(!processor.isEmpty())	{
			// Each batch becomes one Parser task, and its future is stored at the position
			// matching the batch order.
			futures.add(es.submit(new Parser(processor.getNextBatch())));
		}
		
		// submitted tasks still run; the pool threads end afterwards
		es.shutdown();
			
		// Spins until every future has been seen done; because it is a set, seeing the same index
		// again does not inflate the count.
		while(completed.size() != futures.size()) {
			futures.parallelStream().forEach(future -> { if(future.isDone()) completed.add(futures.indexOf(future)); });
		}
			
		List<ICoreBody> bodies = new LinkedList<>();
			
		// get() in list order keeps the batch order, and a failed batch surfaces here as
		// ExecutionException.
		futures.stream().forEach(future -> {
			try {
				bodies.addAll(future.get());
			} catch (InterruptedException | ExecutionException e) {
				throw new TransactionNotCompleted("threads interrupted", "icore file");
				}
			});
		
		CSVFormat parser = CSVFormat.newFormat(GeneralConstants.VALUE_SEPARATOR);
		
			try {
				// Only the first record of the header and footer strings is used; an empty string
				// gives no record, so get(0) throws IndexOutOfBoundsException, which this catch
				// does not handle.
				CSVRecord headRecord = parser.parse(
					new StringReader(processor.getHeaderString())).getRecords().get(0);
				CSVRecord footRecord = parser.parse(
					new StringReader(processor.getFooterString())).getRecords().get(0);
				
				Helper.isInputValid(headRecord, footRecord);
				
				ICoreHeader header = new ICoreHeader(headRecord);
				ICoreFooter footer = new ICoreFooter(footRecord);
				
				return new ICoreMessage(header,bodies,footer);
				
			} catch (IOException e) {
				throw new TransactionNotCompleted("improper header or footer", "icore file");
			}
	}
	
	/**
	 * Task that parses one batch, turning each CSV record into one ICoreBody in record order.
	 */
	class Parser implements Callable<List<ICoreBody>>{
		
		String data;
		
		Parser(String data){ this.data = data;}

		@Override
		public List<ICoreBody> call() throws Exception {
			return getBodies(data);
		}
		
		public List<ICoreBody> getBodies(String data) throws IOException{
			Iterable<CSVRecord> records =CSVFormat.newFormat(GeneralConstants.VALUE_SEPARATOR)
					.parse(new StringReader(data));
			
			return StreamSupport.stream(records.spliterator(), false)
					.map(e-> new ICoreBody(e)).collect(Collectors.toList());
		}
		
	}
	
	@Override
	public MT940DTO createMT940Json(String text) {
		
		SwiftFinParser parser = new SwiftFinParser();
		
		// Declared outside the try so that ErrorResponse gets null when parsing failed, and the
		// parsed message when only building the MT940 document failed.
		ICoreMessage icoremessage = null;
		try {
			icoremessage = this.createICoreMessage(text);
			String document = parser.createMT940Document(icoremessage);
			MT940DTO mt940dto = new MT940DTO(icoremessage);
			mt940dto.setSuccess(true);
			mt940dto.setMT940Data(document);
			
			return mt940dto;
		} catch (TransactionNotCompleted e) {
			return new ErrorResponse(e ,icoremessage);
		}
		
		
	}

}
