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
	private JButton buttonPrint;
	private JButton buttonPrint2;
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
		buttonPrint = new JButton("删除行");
		buttonPrint2 = new JButton("设置虚框");
		panel.add(button);
		panel.add(buttonPrint);
		panel.add(buttonPrint2);
		getContentPane().add(panel,"North");
		// The office component must be created before the command bars, the instance panel or the
		// listeners are requested below.
		application.Application.createInstance(getContentPane());
		
		application.Application.setTaskPanelVisible(-1, true);
		
		application.Application.addCustomBarListener(new CustomBarListener(){

			public void menuClicked(CustomBarEvent event) {
				System.out.println("===="+event.getMenuID());
				event.getMenuID();
			}
			
		});
		CommandBars com = application.Application.getCommandBars();
		CommandBar comm = com.getCommandBar("view");
		CommandBarControl[] comControl = comm.getControls().getAllControls();       
		// Disables the fourth control of the "view" bar. This throws if that bar has fewer than
		// four controls.
		comControl[3].setEnabled(false);
		
		comm = com.getCommandBarForToolBar(1);
		comControl = comm.getControls().getAllControls();
		int count1 = comControl.length;
		for(int i=0;i<comControl.length;i++){
		}
		// Disables the third control from the end of toolbar 1, which needs at least three
		// controls.
		comControl[count1-3].setEnabled(false);
		

	     // This reassigns the local panel: the button panel already added at North stays in place,
	     // and the component panel goes to Center.
	     panel = (JPanel)application.Application.getInstance();
		 getContentPane().add(panel,"Center");
		 setDefaultCloseOperation(EXIT_ON_CLOSE);
		 button.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 openFile(evt);
			 }
		 });

		 buttonPrint.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 // The format must be copied before it is pasted. Each step logs its own failure,
				 // so a missing source field still leads to a paste attempt.
				 copyDocumentStyle("yuan");
				 pasteDocumentStyle("biao");
			 }
		 });
		 buttonPrint2.addActionListener(new ActionListener() { 
			 public void actionPerformed(ActionEvent evt) {
				 Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
				Shapes shapes = dd.getShapes();
				System.out.println("shapes.size()==="+shapes.size());
				for(int i=0;i<shapes.size();i++){
					Shape shape = shapes.getShape(i);
					System.out.println(i+"======"+shape.getPictureInfo());
				
					String[] sss = shape.getPictureInfo();
					System.out.println("length==="+sss.length);
					
				}
				 
			 }
		 });
	}
	
	public void copyDocumentStyle(String fieldName){
		Document dd = null;
		DocumentField dtf = null;
		try {
			 dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			 dtf = dd.getDocumentField(fieldName);
			 TextRange textRange = dtf.getTextRange();
			 textRange.copyFormat();		
		}		
		catch (Exception e) {
			System.out.println("copyDocumentStyle===="+e.toString());
		}
	}
	
	public void pasteDocumentStyle(String fieldName){
		Document dd = null;
		DocumentField dtf = null;
		try {
			 dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			 dtf = dd.getDocumentField(fieldName);
			 TextRange textRange = dtf.getTextRange();
			 textRange.pasteFormat();
		}		
		catch (Exception e) {
			System.out.println("pasteDocumentStyle===="+e.toString());
		}
	}
	
	private String getCurrentTime(){
		Date  nowTime  =   new  java.util.Date(System.currentTimeMillis());
		SimpleDateFormat   sdFormatter   =   new   SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String   retStrFormatNowDate   =   sdFormatter.format(nowTime);
		return retStrFormatNowDate;
	}
	/**
	 * 设置自定义弹出菜单
	 */
	public void setCustomPopupMenu(){
		Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
		DocumentView dv = dd.getDocumentView();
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
		application.Application.getWorkbooks().openWorkbook("C:\\公报.uot");
	}

	
	public void setFocusEnd() {
		System.out.println("setFocusEnd==");
		try	{
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			dd.setOffset(dd.getDocumentEnd());	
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
			if(printerName==null||printerName.isEmpty()){
				System.out.println("未安装打印机");
				return false;
			}
			// Printing is always carried out on the event dispatch thread. invokeAndWait cannot be
			// called from that thread, hence the direct call there.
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
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			// Sets the offset to its current value before the active table and the cell at the
			// caret are looked up.
			dd.setOffset(dd.getOffset());
			Tables tables = dd.getTables();
			Table table = tables.getActiveTable();
			if (table == null || !table.getName().equals(tableName)) return false;			
			Cell cell = dd.getRange(dd.getOffset()).getCell();
			if (cell != null) {
				int rowIndex = cell.getRowIndex();
				System.out.println("rowIndex = " + rowIndex);	
				Row row = cell.getRow();
				BorderAttribute ss = row.getBorderAttribute();
				// The row's border is changed before the row is deleted.
				ss.setBorderLineType(3, 0);
				ss.setBorderLineWidth(3, 1.0F);
				row.setBorderAttribute(ss);
				cell.getRow().delete();
			} else return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public void setTableAttribute(){
		Document dd = null;
		try {
			dd = Application.getWorkbooks().getActiveWorkbook()
					.getDocuments().getActiveDocument();
			dd.setOffset(dd.getOffset());
			Tables tables = dd.getTables();
			Table table = tables.getActiveTable();		
			if (table != null) {
				Cell cell = dd.getRange(dd.getOffset()).getCell();												
					Row row = cell.getRow();
					BorderAttribute borderAttribute = row.getBorderAttribute();
					System.out.println("borderAttribute=="+borderAttribute.getBorderLineWidth(1)+"==="+borderAttribute.getBorderLineWidth(3));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void openFilePrint(ActionEvent evt) throws IOException {
		Application.getDialogs().showOfficeDialog(101);
	}
	
	
	private void openFilePrint2(ActionEvent evt) {
		application.Application.setWindowTabVisible(false);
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
	public String nameList = "主送单位_1@#_*@主送单位_2@#_*@主送单位_3";
	public String valueList = "000001@#_*@10年@#_*@管委会";
	public String valueList2 = "*@#_*@!@#_*@?";
	
	public boolean setDocumentMultiField2(String sendDepartments,
			String signature, String documentNum, int protectedPAram) {
		try {
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			// The three lists share the separator "@#_*@". The asterisk is escaped because split
			// takes a regex.
			String[] newId = sendDepartments.split("@#_\\*@");
			String[] newValue = signature.split("@#_\\*@", -1);
			String[] charsArray = documentNum.split("@#_\\*@");						
			// The sequences for each prefix are rebuilt before values are written, so that the
			// numbered names in newId exist as fields.
			insertNewFieldId2(newId, "抄送机关_",charsArray);
			insertNewFieldId2(newId, "版记_主送机关_",charsArray);
			insertNewFieldId2(newId, "列席姓名_",charsArray);
			insertNewFieldId2(newId, "请假姓名_",charsArray);
			insertNewFieldId2(newId, "出席姓名_",charsArray);
			for(int i=0;i<newId.length;i++){		
				if(IsExitField(newId[i])){
					DocumentField dtf = dd.getDocumentField(newId[i]);								
					// The value at index i must exist: if signature has fewer parts than
					// sendDepartments, the index error ends the method with false. Writing " "
					// first resets the field before the new text goes in.
					if(newValue[i]!=null){
						dtf.setText(" ");
						dtf.setText(newValue[i]);
					}
					else{
						dtf.setText(" ");	
					}
					if(dtf.getText().length()>0){
						// 0 locks filled fields and 1 unlocks them; any other value leaves
						// read-only unchanged.
						if(protectedPAram==0){
							dtf.setOnlyRead(true);
						}
						else if(protectedPAram==1){
							dtf.setOnlyRead(false);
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
	 * n is the count of wanted names with this prefix and m the count already in the document.
	 * When they are equal nothing changes. Otherwise the old sequence is replaced by n fresh
	 * fields.
	 */
	public void insertNewFieldId2(String[] newId,String keyPrex,String[] charsArray){
		int m = 0; 
		int n = 0;
		BookMarks bmks = null;
		BookMark bmk = null;
		for(int i=0;i<newId.length;i++){
			if(newId[i].startsWith(keyPrex)){
				n++;
			}
		}					
		Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();					
		DocumentField[] dff = dd.getAllDocumentField();							
		for(int j=0;j<dff.length;j++){
			if(dff[j].getName().startsWith(keyPrex)){
				m++;
			}
		}								
		bmks = dd.getBookmarks();

		// With no existing fields, the bookmark named by the prefix marks the insert point. If the
		// bookmark is missing, nothing is inserted.
		if (m == 0) { // 第一次插域
			bmk = bmks.getBookmark(keyPrex);
			if (bmk != null&&n!= 0)
				insertField2(n, keyPrex, bmk,charsArray);
			return;// 第一次插入域退出
		} else {
			if (n == m) {
				return;
			}
		}

		// 2: 光标移到域之后
		this.cursorToDocumentField(keyPrex + m, 2);
		bmk = bmks.addBookmark(dd.getRange(dd.getOffset()), keyPrex);
		this.deleteAllFieldByName(keyPrex);
		// When n is 0, the old fields are removed, but the temporary bookmark is kept.
		if (n == 0)
			return;

		insertField2(n, keyPrex, bmk,charsArray);
		bmks.remove(keyPrex);
	}
	
	public void insertField2(int n,String keyPrex,BookMark bmk,String[] charsArray){
		Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
		DocumentFields dfs = dd.getDocumentFields();
		TextRange r = null;						
		// The text holding the separators is inserted first. Each field is then anchored at a
		// one-character range: the first at the bookmark end, and each later one just after the
		// previous field.
		this.inserText2(n, keyPrex,charsArray);
		for (int i = 0; i < n; i++) {
			String filedName = null;
			r = null;
			int name = 0;
			if (i == 0) {
				dd.setOffset(bmk.getEndPosition2());
				r = dd.getRange(bmk.getEndPosition2(),bmk.getEndPosition2() + 1);
			} else {
				this.cursorToDocumentField(keyPrex + i, 2);
				r = dd.getRange(dd.getOffset(), dd.getOffset() + 1);
			}
			name = i + 1;
			// Names are numbered from 1, so with n=3 they are prefix1, prefix2 and prefix3.
			filedName = keyPrex + name;
			dfs.insertDocumentField(r, filedName);
		}
	}
	
	public void inserText2(int j,String bmkName,String[] charsArray){
		try {
			String ss="";
			for (int i = 0; i < j; i++) {					
				// For j parts, j-1 separator pieces are built plus one closing piece. The
				// non-主送机关_ branch reads charsArray[i], so it needs at least j-1 entries.
				if (i == j - 1) {
					if (!bmkName.equals("主送机关_"))
						ss=ss+"a。";
					else
						ss=ss+"c：";	
				} else {
					if (!bmkName.equals("主送机关_"))
						ss=ss+"e"+charsArray[i];
					else 
						ss=ss+"g、";
				}
			}
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			BookMarks bmks = dd.getBookmarks();			
			BookMark bmk = bmks.getBookmark(bmkName);
			TextRange r = dd.getRange(bmk.getEndPosition2());	
			r.insertText(ss);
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
	 * @param positionPram
	 *            : position parameter (1 before, 2 after, 3 start, 4 end, 5 select)
	 * @return boolean type,if ok it's true,but if failed it's false.
	 */
	public boolean cursorToDocumentField(String id, int positionPram) {
		try {
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			DocumentField _lastDField = dd.getDocumentField(id);
			// Layout is forced so that the field's offsets are current before the caret is moved.
			dd.forceLayout();
			switch (positionPram) {
			case 1:
				// Position 1 fails for a field that starts at offset 0, since there is no
				// character before it.
				if (_lastDField.getTextRange().getStartOffset() > 0)
					dd.setOffset(_lastDField.getTextRange().getStartOffset() - 1);
				else
					return false;
				break;
			case 2:
				dd.setOffset(_lastDField.getTextRange().getEndOffset() + 1);
				break;
			case 3:
				dd.setOffset(_lastDField.getTextRange().getStartOffset());
				break;
			case 4:
				dd.setOffset(_lastDField.getTextRange().getEndOffset());
				break;
			case 5:
				_lastDField.getTextRange().select();
				break;
			}
			dd.refresh();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	
	}
		
	public void deleteAllFieldByName(String keyV) {
		Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
		DocumentField[] dff = dd.getAllDocumentField();
		
		for (int i = 0; i < dff.length; i++) {
			if (dff[i].getName().startsWith(keyV)) {
				// For each matching field, the caret is moved past the field and the character
				// before it is removed with backField before the field itself is deleted.
				cursorToDocumentField(dff[i].getName(), 2);
				backField();
				deleteDocumentField(dff[i].getName());
			}
		}
	
	}
	
	public void backField() {
		try {
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			// At offset 0 there is nothing before the caret, so nothing is deleted.
			if (dd.getOffset() > 0) {
				TextRange temp = dd.getRange(dd.getOffset() - 1,dd.getOffset());	
				temp.delete();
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
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			DocumentField _lastDField = dd.getDocumentField(id);
			if (_lastDField == null)
				return false;			
			dd.deleteDocumentField(id);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean IsExitField(String name) {
		try {
			Document dd = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
			DocumentFields df = dd.getDocumentFields();
			return df.existField(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
