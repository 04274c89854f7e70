/*
 * Downloads the body of a URL as text, or returns an empty string on any error.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class JSONfunctions {
         
        public static String getJSONfromURL(String url){
              
            String result = "";
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));

                StringBuilder out = new StringBuilder();
                String line;
                try {
                    while ((line = in.readLine()) != null) {
                        // readLine strips line terminators, so a newline is appended to keep the
                        // original line breaks.
                        out.append(line+"\n");
                    }
                } finally {
                    in.close();
                }
                // Assigned only after the whole stream has been read, so a failure partway through
                // still yields an empty string.
                result =  out.toString();

            } catch (MalformedURLException e) {
            } catch (IOException e) {
            }

            return result;
        }
}
