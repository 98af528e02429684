/*
 * A Swing frame embeds the office component from the application package and drives its active
 * document. init places three buttons above the component, disables two command-bar controls and
 * wires the buttons to opening a template, copying one field's format onto another and printing
 * the picture info of each shape. Every public method looks up the active document afresh, so what
 * they share is its cursor offset, bookmarks and fields. Multi-field filling runs
 * setDocumentMultiField2 → insertNewFieldId2 → insertField2 → inserText2, with
 * cursorToDocumentField, deleteAllFieldByName and backField moving the cursor and deleting fields
 * between these steps.
 */
package com.evbetro.office.applet;

import application.Application;
import application.CommandBars;
import application.commandbars.CommandBar;
import application.commandbars.CommandBarControl;
import application.constants.MacroConstants;
import application.event.CustomBarEvent;
import application.event.CustomBarListener;
import application.workbooks.workbook.Shapes;
import application.workbooks.workbook.Tables;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.document.BookMarks;
import application.workbooks.workbook.documents.document.DocumentField;
import application.workbooks.workbook.documents.document.DocumentFields;
import application.workbooks.workbook.documents.document.DocumentView;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.documents.document.bookmarks.BookMark;
import application.workbooks.workbook.print.Print;
import application.workbooks.workbook.shapes.Shape;
import application.workbooks.workbook.style.border.BorderAttribute;
import application.workbooks.workbook.tables.Cell;
import application.workbooks.workbook.tables.Row;
import application.workbooks.workbook.tables.Table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Test frame hosting the office component.
 */
public class TestYOZO extends JFrame implements MacroConstants {
	private JLabel label;
	private JButton button;
	private JButton buttonStyle;
	private JButton buttonShapes;
	private JPanel panel;

	/*
	 * Constructor.
	 */
	public TestYOZO() {
		init();
		setSize(800, 600);
	}

	private void init() {
		JPanel panel = new JPanel();
		button = new JButton("打开模板");
		buttonStyle = new JButton("删除行");
		buttonShapes = new JButton("设置虚框");
		panel.add(button);
		panel.add(buttonStyle);
		panel.add(buttonShapes);
		getContentPane().add(panel,"North");
		// The component is created on the content pane before the task panel, command bars and
		// getInstance are used below.
		Application.createInstance(getContentPane());
		
		Application.setTaskPanelVisible(-1, true);
		
		Application.addCustomBarListener(new CustomBarListener(){

			public void menuClicked(CustomBarEvent event) {
				System.out.println("===="+event.getMenuID());
				event.getMenuID();
			}
			
		});
		CommandBars commandBars = Application.getCommandBars();
		CommandBar commandBar = commandBars.getCommandBar("view");
		CommandBarControl[] controls = commandBar.getControls().getAllControls();       
		// Disables the fourth control of the "view" bar; a bar with fewer than four controls
		// throws ArrayIndexOutOfBoundsException and aborts construction.
		controls[3].setEnabled(false);
		
		commandBar = commandBars.getCommandBarForToolBar(1);
		controls = commandBar.getControls().getAllControls();
		int count = controls.length;
		// count-3 picks the third control from the end, so with ten controls index 7 is disabled.
		controls[count-3].setEnabled(false);
		

	     // The local panel, already added to North with the buttons, is reused for the office
	     // component placed in Center; the field of the same name is left untouched.
	     panel = (JPanel)Application.getInstance();
		 getContentPane().add(panel,"Center");
		 setDefaultCloseOperation(EXIT_ON_CLOSE);
		 button.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 openFile(evt);
			 }
		 });

		 buttonStyle.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 // Copies the text format of field "yuan" onto field "biao", copy before paste.
				 copyDocumentStyle("yuan");
				 pasteDocumentStyle("biao");
			 }
		 });
		 buttonShapes.addActionListener(new ActionListener() { 
			 public void actionPerformed(ActionEvent evt) {
				 Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
				Shapes shapes = doc.getShapes();
				System.out.println("shapes.size()==="+shapes.size());
				for(int i=0;i<shapes.size();i++){
					Shape shape = shapes.getShape(i);
					System.out.println(i+"======"+shape.getPictureInfo());
				
					String[] info = shape.getPictureInfo();
					System.out.println("length==="+info.length);
					
				}
				 
			 }
		 });
	}
	
	public void copyDocumentStyle(String fieldName){
		Document doc = null;
		DocumentField field = null;
		try {
			 doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			 field = doc.getDocumentField(fieldName);
			 TextRange textRange = field.getTextRange();
			 textRange.copyFormat();		
		}		
		catch (Exception e) {
			// A missing field or any other failure is only printed, so the caller cannot tell
			// whether a format was copied.
			System.out.println("copyDocumentStyle===="+e.toString());
		}
	}
	
	public void pasteDocumentStyle(String fieldName){
		Document doc = null;
		DocumentField field = null;
		try {
			 doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			 field = doc.getDocumentField(fieldName);
			 TextRange textRange = field.getTextRange();
			 textRange.pasteFormat();
		}		
		catch (Exception e) {
			System.out.println("pasteDocumentStyle===="+e.toString());
		}
	}
	
	private String getCurrentTime(){
		SimpleDateFormat   sdFormatter   =   new   SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		return sdFormatter.format(new Date());
	}
	/**
	 * 设置自定义弹出菜单
	 */
	public void setCustomPopupMenu(){
		Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
		DocumentView dv = doc.getDocumentView();
		JPopupMenu customPopupMenu = new JPopupMenu();
		customPopupMenu.add("删除");
		customPopupMenu.add("验证");
		customPopupMenu.add("关于");
		dv.setCustomPopupMenuEnable(true);
		dv.setCustomPopupMenu(customPopupMenu);
	}
	/**
	 * 打开模板
	 * @param evt
	 */
	private void openFile(ActionEvent evt) {
		Application.getWorkbooks().openWorkbook("C:\\公报.uot");
	}

	
	public void setFocusEnd() {
		System.out.println("setFocusEnd==");
		try	{
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			doc.setOffset(doc.getDocumentEnd());	
		}		
		catch (Exception e) {
			System.out.println("setFocusEnd=="+e.toString());
		}
		
	}
	
	
	
	public boolean print() {
		System.out.println("print");
		try	{
			final Document document = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			final Print print = document.getPrint();
			String printerName = print.getPrinterName();
			System.out.println("printerName=="+printerName);
			// A null or empty printer name counts as no printer installed and returns false
			// without printing.
			if(printerName==null||printerName.isEmpty()){
				System.out.println("未安装打印机");
				return false;
			}
			// Printing runs on the Swing event thread; from another thread invokeAndWait blocks
			// until it is done, and an interrupt or an exception inside the Runnable ends in the
			// catch and yields false.
			boolean isDispatch = SwingUtilities.isEventDispatchThread();
			if (isDispatch) {
				print.print();
			} else {
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						print.print();
					}
				});
			}
			return true;
		} catch (Exception e) {
			return false;
		}

	}
	
	
	public boolean deleteRow(String tableName) {
		try {
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			doc.setOffset(doc.getOffset());
			Tables tables = doc.getTables();
			Table table = tables.getActiveTable();
			// The active table's name must match exactly; otherwise, or when the cursor is in no
			// cell, false is returned and nothing changes.
			if (table == null || !table.getName().equals(tableName)) return false;			
			Cell cell = doc.getRange(doc.getOffset()).getCell();
			if (cell != null) {
				int rowIndex = cell.getRowIndex();
				System.out.println("rowIndex = " + rowIndex);	
				Row row = cell.getRow();
				// The row's border attribute is changed and written back before the row is
				// deleted.
				BorderAttribute borderAttribute = row.getBorderAttribute();
				borderAttribute.setBorderLineType(3, 0);
				borderAttribute.setBorderLineWidth(3, 1.0F);
				row.setBorderAttribute(borderAttribute);
				cell.getRow().delete();
			} else return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public void setTableAttribute(){
		Document doc = null;
		try {
			doc = Application.getWorkbooks().getActiveWorkbook()
					.getDocuments().getActiveDocument();
			doc.setOffset(doc.getOffset());
			Tables tables = doc.getTables();
			Table table = tables.getActiveTable();		
			if (table != null) {
				// If the cursor is in no cell, the resulting NullPointerException is printed by
				// the catch.
				Cell cell = doc.getRange(doc.getOffset()).getCell();												
					Row row = cell.getRow();
					BorderAttribute borderAttribute = row.getBorderAttribute();
					System.out.println("borderAttribute=="+borderAttribute.getBorderLineWidth(1)+"==="+borderAttribute.getBorderLineWidth(3));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void openFileDialog(ActionEvent evt) throws IOException {
		Application.getDialogs().showOfficeDialog(101);
	}
	
	
	private void hideWindowTabs(ActionEvent evt) {
		Application.setWindowTabVisible(false);
	}
	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            Array of command-line parameters.
	 */
	public static void main(String[] args) {
		new TestYOZO().setVisible(true);
	}
	/**
	 * Sample inputs using the "@#_*@" separator: nameList and valueList each split into three
	 * pieces, so passing them to setDocumentMultiField2 gives field 主送单位_2 the value 10年 if that
	 * field exists; valueList2 splits into "*", "!" and "?".
	 */
	public String nameList = "主送单位_1@#_*@主送单位_2@#_*@主送单位_3";
	public String valueList = "000001@#_*@10年@#_*@管委会";
	public String valueList2 = "*@#_*@!@#_*@?";
	
	public boolean setDocumentMultiField2(String sendDepartments,
			String signature, String documentNum, int protectedParam) {
		try {
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			// split takes a regex, hence the escaped star; names and documentNum drop trailing
			// empty pieces, while the -1 limit keeps them for values, so "a@#_*@" gives ["a", ""]
			// and the second field is blanked rather than the array being one short.
			String[] newId = sendDepartments.split("@#_\\*@");
			String[] newValue = signature.split("@#_\\*@", -1);
			String[] charsArray = documentNum.split("@#_\\*@");						
			// Each call makes the numbered sequence for one prefix match how many names carry it,
			// before any value is written; a prefix with no matching names deletes an existing
			// sequence.
			insertNewFieldId2(newId, "抄送机关_",charsArray);
			insertNewFieldId2(newId, "版记_主送机关_",charsArray);
			insertNewFieldId2(newId, "列席姓名_",charsArray);
			insertNewFieldId2(newId, "请假姓名_",charsArray);
			insertNewFieldId2(newId, "出席姓名_",charsArray);
			// Names with no field are skipped; a value array shorter than the name array throws
			// inside the loop and false is returned after earlier fields were already written.
			for(int i=0;i<newId.length;i++){		
				if(IsExitField(newId[i])){
					DocumentField field = doc.getDocumentField(newId[i]);								
					if(newValue[i]!=null){
						field.setText(" ");
						field.setText(newValue[i]);
					}
					else{
						field.setText(" ");	
					}
					// Read-only state changes only for non-empty text: 0 locks the field, 1
					// unlocks it, any other value leaves it as is.
					if(field.getText().length()>0){
						if(protectedParam==0){
							field.setOnlyRead(true);
						}
						else if(protectedParam==1){
							field.setOnlyRead(false);
						}
					}					
				}				
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * passCount is the count of wanted names with this prefix and modelCount the count already in
	 * the document. When they are equal nothing changes. Otherwise the old sequence is replaced by
	 * passCount fresh fields.
	 */
	public void insertNewFieldId2(String[] newId,String keyPrefix,String[] charsArray){
		int modelCount = 0; 
		int passCount = 0;
		BookMarks bmks = null;
		BookMark bmk = null;
		for(int i=0;i<newId.length;i++){
			if(newId[i].startsWith(keyPrefix)){
				passCount++;
			}
		}					
		Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();					
		DocumentField[] fieldArray = doc.getAllDocumentField();							
		for(int j=0;j<fieldArray.length;j++){
			if(fieldArray[j].getName().startsWith(keyPrefix)){
				modelCount++;
			}
		}								
		bmks = doc.getBookmarks();

		// On first insertion the sequence goes at the template bookmark named exactly keyPrefix;
		// without that bookmark, or with no names, nothing is inserted.
		if (modelCount == 0) { // 第一次插域
			bmk = bmks.getBookmark(keyPrefix);
			if (bmk != null&&passCount!= 0)
				insertField2(passCount, keyPrefix, bmk,charsArray);
			return;// 第一次插入域退出
		} else {
			if (passCount == modelCount) {
				return;
			}
		}

		// 2: 光标移到域之后
		this.cursorToDocumentField(keyPrefix + modelCount, 2);
		// With 抄送机关_1 and 抄送机关_2 present and three names wanted, the cursor goes after 抄送机关_2, a
		// bookmark named 抄送机关_ marks that spot, both old fields are deleted and three new ones are
		// inserted there.
		bmk = bmks.addBookmark(doc.getRange(doc.getOffset()), keyPrefix);
		this.deleteAllFieldByName(keyPrefix);
		// When passCount is 0, the old fields are removed, but the temporary bookmark is kept.
		if (passCount == 0)
			return;

		insertField2(passCount, keyPrefix, bmk,charsArray);
		// The temporary bookmark is removed only after the new fields are in place.
		bmks.remove(keyPrefix);
	}
	
	public void insertField2(int passCount,String keyPrefix,BookMark bmk,String[] charsArray){
		Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
		DocumentFields fields = doc.getDocumentFields();
		TextRange range = null;						
		// The separator text goes in first, so each field below is laid over one character of it.
		this.inserText2(passCount, keyPrefix,charsArray);
		for (int i = 0; i < passCount; i++) {
			String fieldName = null;
			range = null;
			int number = 0;
			if (i == 0) {
				// Field 1 starts at the bookmark's end position; each later field i+1 starts one
				// past the end of field i, where cursorToDocumentField with position 2 leaves the
				// cursor.
				doc.setOffset(bmk.getEndPosition2());
				range = doc.getRange(bmk.getEndPosition2(),bmk.getEndPosition2() + 1);
			} else {
				this.cursorToDocumentField(keyPrefix + i, 2);
				range = doc.getRange(doc.getOffset(), doc.getOffset() + 1);
			}
			number = i + 1;
			// Names are numbered from 1, so with passCount=3 they are prefix1, prefix2 and prefix3.
			fieldName = keyPrefix + number;
			fields.insertDocumentField(range, fieldName);
		}
	}
	
	public void inserText2(int count,String bmkName,String[] charsArray){
		try {
			String separators="";
			// Count 3 with charsArray ["*", "!", "?"] builds "e*e!a。", and for the 主送机关_ prefix
			// the same count builds "g、g、c："; count 0 inserts an empty string.
			for (int i = 0; i < count; i++) {					
				// For count parts, count-1 separator pieces are built plus one closing piece. The
				// non-主送机关_ branch reads charsArray[i], so it needs at least count-1 entries.
				if (i == count - 1) {
					if (!bmkName.equals("主送机关_"))
						separators=separators+"a。";
					else
						separators=separators+"c：";	
				} else {
					if (!bmkName.equals("主送机关_"))
						separators=separators+"e"+charsArray[i];
					else 
						separators=separators+"g、";
				}
			}
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			BookMarks bmks = doc.getBookmarks();			
			BookMark bmk = bmks.getBookmark(bmkName);
			// A missing bookmark or a short charsArray is rethrown as IllegalStateException, so
			// insertField2 stops before inserting any field, and on the replacement path the old
			// fields are already deleted by then.
			TextRange range = doc.getRange(bmk.getEndPosition2());	
			range.insertText(separators);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("分隔文字插入失败: " + bmkName, e);
		}

	}
	
	/**
	 * to set cursor to the some docment field's location.
	 * 
	 * @param id
	 *            :document field id
	 * @param position
	 *            : position parameter (1 before, 2 after, 3 start, 4 end, 5 select)
	 * @return boolean type,if ok it's true,but if failed it's false.
	 */
	public boolean cursorToDocumentField(String id, int position) {
		try {
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			DocumentField field = doc.getDocumentField(id);
			doc.forceLayout();
			// Position 1 at offset 0 returns false without refreshing; an unknown position moves
			// nothing but still refreshes and returns true; a missing field ends in the catch and
			// returns false.
			switch (position) {
			case 1:
				if (field.getTextRange().getStartOffset() > 0)
					doc.setOffset(field.getTextRange().getStartOffset() - 1);
				else
					return false;
				break;
			case 2:
				doc.setOffset(field.getTextRange().getEndOffset() + 1);
				break;
			case 3:
				doc.setOffset(field.getTextRange().getStartOffset());
				break;
			case 4:
				doc.setOffset(field.getTextRange().getEndOffset());
				break;
			case 5:
				field.getTextRange().select();
				break;
			}
			doc.refresh();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	
	}
		
	public void deleteAllFieldByName(String keyPrefix) {
		Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
		DocumentField[] fieldArray = doc.getAllDocumentField();
		
		for (int i = 0; i < fieldArray.length; i++) {
			if (fieldArray[i].getName().startsWith(keyPrefix)) {
				// The field list is taken once before the loop; for each match the cursor goes to
				// end offset + 1, backField deletes the character between end offset and end
				// offset + 1, and only then is the field removed.
				cursorToDocumentField(fieldArray[i].getName(), 2);
				backField();
				deleteDocumentField(fieldArray[i].getName());
			}
		}
	
	}
	
	public void backField() {
		try {
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			// At offset 0 nothing is deleted, and any failure is ignored silently.
			if (doc.getOffset() > 0) {
				TextRange range = doc.getRange(doc.getOffset() - 1,doc.getOffset());	
				range.delete();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * delete the document field by name.
	 * 
	 * @param id
	 *            :document field id
	 * @return boolean type, true is ok,if failed is false.
	 */

	public boolean deleteDocumentField(String id) {
		
		try {
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			DocumentField field = doc.getDocumentField(id);
			// A name with no field returns false without attempting the delete.
			if (field == null)
				return false;			
			doc.deleteDocumentField(id);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean IsExitField(String name) {
		try {
			Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			DocumentFields fields = doc.getDocumentFields();
			// Any exception from the lookup yields false, just as a missing field does.
			return fields.existField(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
