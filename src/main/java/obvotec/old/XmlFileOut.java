/*
 * Writes rows of string cells into an XML spreadsheet workbook file. A constructor opens the file
 * and writes the header, styles and an open worksheet table. Callers then wrap each row in
 * startRow and endRow, add one cell per addTag call, and finish with close. Every method writes to
 * the shared out stream. If a constructor could not open the file, out stays null and later writes
 * turn the resulting NullPointerException into a RuntimeException. Write failures after opening
 * also become RuntimeExceptions, while constructor failures are only printed.
 */
package obvotec.old;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;

public class XmlFileOut implements Serializable{
	private static final long serialVersionUID = 2677193667948020019L;
	/**
	 * Left null when the FileWriter could not be created.
	 */
	public  BufferedWriter out; //rasymas nuskaiytus duomenis i xml faila
    /**
     * Static, so it is shared by every instance and holds the raw, unescaped text of the latest
     * cell written by any of them.
     */
    static String lastOuterTag;
    
    public XmlFileOut(String rootdir){ // konstruktorius, kuris uzdeda pradines failo zymes
        try{
           // FileWriter replaces any existing Default.xml in rootdir; the header names the
           // worksheet and leaves Table open for rows.
           out = new BufferedWriter (new FileWriter (rootdir+"/Default.xml"));
           out.write ("<?xml version=\"1.0\"?> <Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" " +
                    " xmlns:x=\"urn:schemas-microsoft-com:office:excel\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\" " +
                    " xmlns:html=\"http://www.w3.org/TR/REC-html40\">  <Styles> <Style ss:ID=\"Default\" ss:Name=\"Normal\"> " +
                    "<Alignment ss:Vertical=\"Bottom\"/> <Borders/> <Font/> <Interior/> <NumberFormat/> <Protection/>  </Style> </Styles> " +
                    "<Worksheet ss:Name=\"Pradinis tvarkarastis (Innitial shedule)\">  <Table>");
        }catch(IOException ex){
        	System.out.println("Klaida rasant i faila Default.xml");
        	System.out.println("Error! Can't write to file Default.xml");
        }
    } // konstruktoriaus pabaiga.
    
    
    public XmlFileOut(String pavad, String rootdir){
    	//failo def. konstruktorius
    	try{
            // The file is named by pavad inside rootdir and is replaced if it already exists; only
            // the worksheet name differs from the other constructor.
            out = new BufferedWriter (new FileWriter (rootdir+"/"+pavad));
            out.write ("<?xml version=\"1.0\"?> <Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" " +
                    "xmlns:x=\"urn:schemas-microsoft-com:office:excel\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\" " +
                    "xmlns:html=\"http://www.w3.org/TR/REC-html40\"> <Styles> <Style ss:ID=\"Default\" ss:Name=\"Normal\"> " +
                    "<Alignment ss:Vertical=\"Bottom\"/> <Borders/> <Font/> <Interior/> <NumberFormat/> <Protection/> </Style> </Styles> " +
                    "<Worksheet ss:Name=\"Rezultatai (Results)\"> <Table>");
         }catch(IOException ex){
         	System.out.println("Klaida rasant i faila "+pavad );
         	System.out.println("Error! Can't write to file "+pavad );
         	ex.printStackTrace();
         }
       
    }//end of konsturktoriaus
    
    
    public void addTag(String Data)
    {
    	//prideda zymas
    	lastOuterTag=Data;
        try{             
           // Every cell is typed as a string, so numbers are also written as text.
           out.write ("<Cell><Data ss:Type=\"String\">"+escapeXml(Data)+"</Data></Cell>");
        }catch(IOException ex){
        	System.out.println("Klaida rasant duomenis.");
        	System.out.println("Error in initial data writing.");
        	throw new RuntimeException("Fatal error", ex);
        }
        catch(NullPointerException ex){// jei nera failo, gausim klaida, tad metam isimti
            System.out.println("Neimanoma rasyti i atidaryta faila. Ji naudoja kita programa"+out);
            System.out.println("Error! Impossible to frite when file is open. File is used by other program"+out);
            throw new RuntimeException("Fatal error");
         }
    }//end of addTag
    
    /**
     * & is replaced first so the ampersands of the entities added afterwards are not escaped
     * again; for example, "a<b&c" becomes "a&lt;b&amp;c". A null text stays null, and the
     * concatenation in addTag then writes it as "null".
     */
    private static String escapeXml(String text){
    	// XML specialieji simboliai duomenyse ekranuojami
    	if(text == null) return null;
    	return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
    
    /**
     * Must be matched by endRow, with the row's cells added in between.
     */
    public void startRow(){
    	//uzdeda pradines eilutes zymes
        try{             
           out.write ("<Row>");
        }catch(IOException ex){
        	System.out.println("Eilute nepradeta");
        	System.out.println("No line");
        	throw new RuntimeException("Fatal error", ex);
        }
         catch(NullPointerException ex){
            System.out.println( "Neimanoma rasyti i atidaryta faila. Ji naudoja kita programa");
            System.out.println( "Error! Impossible to frite when file is open. File is used by other program");
            throw new RuntimeException("Fatal error");
         }
    }//end of startRow
    
    public void endRow(){
    	//uzdeda uzbaigiancias eilutes zymes
    	try{
            out.write ("</Row>");
         }catch(IOException ex){
        	 System.out.println("Eilute nebaigta");
         	 System.out.println("Line is not finisht");
         	 throw new RuntimeException("Fatal error", ex);
         }
          catch(NullPointerException ex){
             System.out.println( "Neimanoma rasyti i atidaryta faila. Ji naudoja kita programa");
             System.out.println("Error! Impossible to frite when file is open. File is used by other program");
             throw new RuntimeException("Fatal error");

          }
    }//end of endRow
    
    /**
     * Writes the closing tags that the constructors leave open, then closes the stream, even when
     * the tags can't be written; it must be called last, after which out can't be written.
     */
    public void close()
    {// uzdeda pabaigos zymes ir uzdaro faila
        try{
           try{
              out.write ("  </Table></Worksheet></Workbook>");
           }finally{
              // The finally closes the stream even when the closing tags can't be written, and an
              // IOException from either the write or the close reaches the outer catch.
              out.close();
           }
        }catch (IOException ex){
        	System.out.println ("Nepavyko uzdaryti failo.");
        	System.out.println ("Impossible to close file.");
        	throw new RuntimeException("Fatal error", ex);
        }
         catch(NullPointerException ex){
             System.out.println( "Neimanoma rasyti i atidaryta faila. Ji naudoja kita programa");
             System.out.println( "Error! Impossible to frite when file is open. File is used by other program");
             throw new RuntimeException("Fatal error");
         }
    }//end of uzdarymas
}
//end of XmlFileOut.java
