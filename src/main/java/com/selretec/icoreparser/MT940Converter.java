/*
 * Converts input text into a map by creating a ParserServiceImpl, building its MT940 JSON result
 * and returning that result's hash map; the JMH thread-scoped state annotation has no effect on
 * the static method.
 */
package com.selretec.icoreparser;

import com.selretec.icoreparser.service.ParserService;
import com.selretec.icoreparser.service.ParserServiceImpl;

import java.util.Map;

import org.openjdk.jmh.annotations.Scope;
import org.openjdk.jmh.annotations.State;

@State(Scope.Thread)
public class MT940Converter {

    public static Map<String, Object> convertToMT940(String text) {
        // A new service instance is created on every call rather than reused.
        ParserService parserService = new ParserServiceImpl();
        return parserService.createMT940Json(text).getHashMap();
    }

}
