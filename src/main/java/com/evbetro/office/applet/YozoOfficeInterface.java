/*
 * Exposes operations on an office application object passed in at construction. They cover
 * revision tracking, protection, bookmark filling, font and line spacing changes, print and
 * preview preparation, clipboard copy and paste, and fetching or uploading document bytes over
 * HTTP. Most public methods first ask the application for the active product type. Type 1 is
 * handled through the active workbook's active document, and type 0, where handled, through its
 * active worksheet. For any other type, or with no workbook, document or sheet, most calls do
 * nothing; isProtected then returns true and getPageCount returns 0. Network calls run
 * synchronously on the caller's thread.
 */
package com.evbetro.office.applet;

import application.IApplication;
import application.workbooks.Workbook;
import application.workbooks.workbook.Shapes;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.document.BookMarks;
import application.workbooks.workbook.documents.document.Paragraphs;
import application.workbooks.workbook.documents.document.Revisions;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.documents.document.bookmarks.BookMark;
import application.workbooks.workbook.documents.document.section.BaseText;
import application.workbooks.workbook.documents.document.wpshapes.WpShape;
import application.workbooks.workbook.shapes.PictureFormat;
import application.workbooks.workbook.shapes.Shape;
import application.workbooks.workbook.style.border.BorderAttribute;
import application.workbooks.workbook.style.font.FontAttribute;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;
import application.workbooks.workbook.tables.Table;
import application.workbooks.workbook.worksheets.ProtectProperties;
import application.workbooks.workbook.worksheets.Worksheet;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JApplet;

/**
 * @Description 提供Wps的部分功能对外接口
 */
public class YozoOfficeInterface extends JApplet {
	// 对外接口
	private IApplication iApplication = null;

	// 0:不需要身份验证 1：需要身份验证
	private int connectionType = 0;

	/**
	 * Construct the applet
	 */
	public YozoOfficeInterface(IApplication iApplication) {
		// The reference is stored without a null check, and every method dereferences it, so a
		// null application makes each later call throw NullPointerException.
		this.iApplication = iApplication;

	}

	/**
	 * @param boolValue
	 * @return void
	 * @Description 设置修订状态
	 */
	public void setRevisionStatus(boolean boolValue) {
		// True starts tracking and then sets the change mark to -1 on the document's revisions;
		// false only stops tracking and leaves the change mark as it is.
		if (this.iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					Revisions revisions = document.getRevisions();
					if (boolValue) {
						// Tracking is started before the change mark is set, so the mark is
						// applied while tracking is already on.
						document.beginTrackRevision();
						revisions.setChangeMark(-1);
					} else
						document.stopTrackRevision();
				}
			}
		}
	}

	/**
	 * @param boolValue
	 * @return void
	 * @Description 设置显示修订状态
	 */
	public void setViewType(boolean boolValue) {
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					Revisions revisions = document.getRevisions();
					// The flag maps to a view type: true passes 0 and false passes 1.
					if (boolValue)
						revisions.setViewType(0);
					else
						revisions.setViewType(1);
				}
			}
		}
	}

	/**
	 * @param boolValue
	 * @return void
	 * @Description 设置接受或者拒绝修改
	 */
	public void setAcceptRevisionStatus(boolean boolValue) {
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					Revisions revisions = document.getRevisions();
					// Acts on every revision in the active document at once; this method has no
					// way to accept or reject a subset.
					if (boolValue)
						revisions.acceptAll();
					else
						revisions.rejectAll();
				}
			}
		}
	}

	/**
	 * @param
	 * @return boolean
	 * @Description wps是否保护
	 */
	public boolean isProtected() {
		// Starts as true, so a missing workbook, document or worksheet, or any product type other
		// than 0 or 1, reports the content as protected. For example, with no active workbook the
		// result is true.
		boolean isProtected = true;
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					isProtected = document.isProtected();
				}
			}
		} else if (iApplication.getActiveProductType() == 0) {
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Worksheet worksheet = book.getWorksheets().getActiveWorksheet();
				if (worksheet != null) {
					isProtected = worksheet.isProtected();
				}
			}
		}

		return isProtected;
	}

	/**
	 * @param type
	 *            :保护类型
	 * @param passWord
	 *            :密码
	 * @return void
	 * @Description 保护文档
	 */
	public void protect(int type, String passWord) {
		// For type 1, both type and password go straight to document.protect. For type 0, the type
		// argument is ignored and only the password is used.
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();

			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					// 保护文档
					document.protect(type, passWord);
				}
			}
		} else if (iApplication.getActiveProductType() == 0) {
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();

			if (book != null) {
				Worksheet worksheet = book.getWorksheets().getActiveWorksheet();

				if (worksheet != null) {
					// 保护表单
					ProtectProperties protectProperties = worksheet.getProtectProperties();
					protectProperties.setAllowDeleteColumns(false);
					protectProperties.setAllowDeleteRows(false);
					protectProperties.setAllowEditingObject(false);
					protectProperties.setAllowEditingScenarios(false);
					protectProperties.setAllowFiltering(false);
					protectProperties.setAllowFormattingCells(false);
					protectProperties.setAllowFormattingColumns(false);
					protectProperties.setAllowFormattingRows(false);
					protectProperties.setAllowInsertingColumns(false);
					protectProperties.setAllowInsertingHyperlinks(false);
					protectProperties.setAllowInsertingRows(false);
					protectProperties.setAllowSorting(false);
					protectProperties.setAllowUsingPivotTables(false);

					// Protection is applied only after all the permissions are set, because
					// protect receives the adjusted properties object.
					worksheet.protect(passWord, protectProperties);
				}
			}
		}
	}

	/**
	 * @param passWord
	 *            :密码
	 * @return void
	 * @Description 解除保护
	 */
	public void unProtect(String passWord) {
		// The password is passed unchanged to the document's or the worksheet's unprotect,
		// depending on the product type.
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					// 解除保护文档
					document.unprotect(passWord);
				}
			}
		} else if (iApplication.getActiveProductType() == 0) {
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Worksheet worksheet = book.getWorksheets().getActiveWorksheet();
				if (worksheet != null) {
					// 解除保护
					worksheet.unprotect(passWord);
				}
			}
		}
	}

	/**
	 * @param bookmarkName
	 *            :书签名
	 * @param content
	 *            :内容
	 * @return void
	 * @Description 在书签中插入内容
	 */
	public void insertBookMarkContent(String bookmarkName, String content) {
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();

			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();

				if (document != null) {
					// 获得书签
					BookMark bookMark = document.getBookmarks().get(bookmarkName);

					if (bookMark != null) {
						// 设置书签内容
						bookMark.setValue(" " + content + " ");
					}
				}
			}
		}
	}

	/**
	 * @param
	 * @return int
	 * @Description 获取总页数
	 */
	public int getPageCount() {
		// Stays 0 when the product type is not 1 or when no document is active.
		int pageCount = 0;

		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					pageCount = document.getPageCount();
				}
			}
		}

		return pageCount;
	}

	/**
	 * @param
	 * @return void
	 * @Description 设置页面属性
	 */
	public void showPageSetup() {
		int productType = iApplication.getActiveProductType();

		if (productType == 1 || productType == 0) {
			
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {

					// Opens dialog id 102 for either product type as soon as a workbook is active;
					// no document or worksheet is looked up first.
					iApplication.getDialogs().showOfficeDialog(102);
			}
		}
	}

	/**
	 * @param
	 * @return void
	 * @Description 打印
	 */
	public void doPrint() {
		// For documents, the content is prepared before the print dialog opens. Picture shapes get
		// their brightness changed by 800, all bookmark text is made black, the first shape in the
		// "secret" and "urgent" bookmarks is excluded from printing, and the first shape in the
		// "picture" bookmark is made printable. None of these changes is undone here.
		if (iApplication.getActiveProductType() == 1) {

			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					Shapes shapes = book.getActiveShapes();
					
				      if(shapes!=null){
				    	  Shape[] allShapes=shapes.getAllShapes();
				    	  if(allShapes!=null&&allShapes.length>0){
				    		  for(int i=0;i<shapes.getAllShapes().length;i++){
				    			  // Each shape on the active shapes layer gets the same brightness
				    			  // change; shapes are taken from the workbook, not from the
				    			  // document.
				    			  PictureFormat pf=allShapes[i].getPictureFormat();
				    			  pf.changeBrightness(800);
				    		  }
				    	  }
				      }

					Table[] alltable = document.getTables().getAllTables();
					if (alltable != null) {
						if (alltable.length > 0) {
							for (int nCount = 0; nCount < alltable.length; nCount++) {
								Table table = alltable[nCount];
								BorderAttribute borderAttr = new BorderAttribute();
							}
						}
					}

					// 属性和文本的综合处理。
					BookMarks bookmarks = document.getBookmarks();
					if (bookmarks != null) {
						String[] bookNames = bookmarks.getBookmarkNames();
						if (bookNames != null) {
							if (bookNames.length > 0) {
								// One FontAttribute with only the foreground set is reused for
								// every bookmark, so only the text colour of each bookmark range
								// changes.
								FontAttribute fontAttribute = new FontAttribute();
								fontAttribute.setForeground(Color.black);

								for (int iCount = 0; iCount < bookNames.length; iCount++) {
									BookMark bookmark = bookmarks.get(bookNames[iCount]);
									bookmark.setFontAttribute(fontAttribute);
								}
							}
						}
					}

					// 插入公章后（secret），打印则不显示
					BookMark secret = bookmarks.get("secret");
					// The shape is excluded only when the bookmark's value is empty or, after
					// trimming, equals YOZODTApplet.SECRET_VALUE. Any other text leaves the print
					// flag as it was. Only the first shape in the bookmark range is touched.
					if (secret != null) {
						if (secret.getValue().equals("") || secret.getValue().trim().equals(YOZODTApplet.SECRET_VALUE)) {
							WpShape[] wpshapes = secret.getRange().getShapes();
							if (wpshapes != null && wpshapes.length > 0)
								wpshapes[0].setPrintShape(false);
						}

					}

					// 插入急件章后（urgent），打印则不显示
					BookMark urgent = bookmarks.get("urgent");
					if (urgent != null) {
						if (urgent.getValue().equals("") || urgent.getValue().trim().equals(YOZODTApplet.URGENT_VALUE)) {
							WpShape[] wpshapes = urgent.getRange().getShapes();
							if (wpshapes != null && wpshapes.length > 0)
								wpshapes[0].setPrintShape(false);
						}

					}
					// 插入保密章后（picture），打印显示
					BookMark pic = bookmarks.get("picture");
					if (pic != null) {
						// Unlike the "secret" and "urgent" bookmarks, the matching shape here is
						// set to print.
						if (pic.getValue().equals("") || pic.getValue().trim().equals(YOZODTApplet.PICTURE_VALUE)) {
							WpShape[] wpshapes = pic.getRange().getShapes();
							if (wpshapes != null && wpshapes.length > 0)
								wpshapes[0].setPrintShape(true);
						}

					}

					// The print dialog receives the document's print settings and a null parent.
					iApplication.getDialogs().showPrintDialog(null, document.getPrint());

				}
			}

		} else if (iApplication.getActiveProductType() == 0) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Worksheet worksheet = book.getWorksheets().getActiveWorksheet();
				if (worksheet != null) {
					// Worksheets go to the print dialog without any of the preparation done for
					// documents.
					iApplication.getDialogs().showPrintDialog(null, worksheet.getPrint());
				}
			}
		}
	}

	/**
	 * @param
	 * @return void
	 * @Description 打印预览
	 */
	public void getPrintPreview() {
		// Preview uses much of the print preparation, with two additions. First, all text is
		// turned white and every table gets border type 0. The bookmark colouring and the "secret"
		// and "urgent" shape handling follow, as in doPrint. The "picture" bookmark is not touched
		// here. None of these changes is undone after the preview.
		if (iApplication.getActiveProductType() == 1) {

			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					// 整个文本变白色
					FontAttribute fontAttr = new FontAttribute();
					fontAttr.setForeground(Color.white);
					// The range from offset 0 to the base text length covers the whole body text,
					// so every character gets the white foreground.
					document.setFontAttribute(
							0L,
							document.getBaseText().getLength(), fontAttr);

					Shapes shapes = book.getActiveShapes();
					
				      if(shapes!=null){
				    	  Shape[] allShapes=shapes.getAllShapes();
				    	  if(allShapes!=null&&allShapes.length>0){
				    		  for(int i=0;i<shapes.getAllShapes().length;i++){
				    			  PictureFormat pf=allShapes[i].getPictureFormat();
				    			  pf.changeBrightness(800);
				    		  }
				    	  } 
				      }

					Table[] alltable =document.getTables().getAllTables();
					if(alltable!=null){
						if (alltable.length>0) {
							for(int nCount=0;nCount<alltable.length;nCount++){
							Table table=alltable[nCount];
							BorderAttribute borderAttr = new BorderAttribute();
							borderAttr.setBorderType(0);
							table.setBorderAttribute(borderAttr);
						}
						}
					}
					



					// This must run after the whitening step: it paints bookmark ranges black
					// again. After both steps, only bookmark text has a black foreground.
					BookMarks bookmarks = document.getBookmarks();
					if (bookmarks != null) {
						String[] bookNames = bookmarks.getBookmarkNames();
						if (bookNames != null) {
							if (bookNames.length > 0) {
								FontAttribute fontAttribute = new FontAttribute();
								fontAttribute.setForeground(Color.black);

								for (int iCount = 0; iCount < bookNames.length; iCount++) {
									BookMark bookmark = bookmarks.get(bookNames[iCount]);
									bookmark.setFontAttribute(fontAttribute);
								}
							}
						}
					}

					// 插入公章后（secret），打印则不显示
					BookMark secret = bookmarks.get("secret");
					if (secret != null) {
						if (secret.getValue().equals("") || secret.getValue().trim().equals(YOZODTApplet.SECRET_VALUE)) {
							WpShape[] wpshapes = secret.getRange().getShapes();
							if (wpshapes != null && wpshapes.length > 0)
								wpshapes[0].setPrintShape(false);
						}

					}

					// 插入急件章后（urgent），打印则不显示
					BookMark urgent = bookmarks.get("urgent");
					if (urgent != null) {
						if (urgent.getValue().equals("") || urgent.getValue().trim().equals(YOZODTApplet.URGENT_VALUE)) {
							WpShape[] wpshapes = urgent.getRange().getShapes();
							if (wpshapes != null && wpshapes.length > 0)
								wpshapes[0].setPrintShape(false);
						}

					}

					// The document is fetched again through the application chain. It is the same
					// document as above unless the active document changed during the preparation.
					iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument().getPrintPreview()
							.preview();

				}
			}
		} else if (iApplication.getActiveProductType() == 0) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				/* Get Worksheet object */
				Worksheet worksheet = book.getWorksheets().getActiveWorksheet();
				if (worksheet != null) {
					// 预览
					worksheet.getPrintPreview().preview();
				}
			}
		}
	}

	/**
	 * @param
	 * @return void
	 * @Description 文档复制
	 */

	public void copyDocument() {
		// Copies the base text from its start offset to its end offset, so the whole body goes to
		// the clipboard for a later pasteAndFormat.
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					BaseText baseText = document.getBaseText();
					if (baseText != null) {
						
						baseText.copy(baseText.getStartOffset(), baseText.getEndOffset());
					}
				}
			}
		}
	}

	/**
	 * @param bookmarkName
	 *            :书签名
	 * @return void
	 * @Description 粘贴服
	 */
	public void pasteAndFormat(String bookmarkName) {
		// Pastes the clipboard at the named bookmark's start position, for example after
		// copyDocument. The bookmark's previous content is first replaced by a single space. A
		// missing bookmark leaves the document unchanged.
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {

					// 获得文本对象
					BaseText baseText = document.getBaseText();
					// 获得书签集合
					BookMarks bookMarks = document.getBookmarks();
					if (bookMarks != null) {
						// 获得书签
						BookMark bookMark = bookMarks.get(bookmarkName);
						if (bookMark != null) {
							// 设置书签内容，防止被删除
							bookMark.setValue(" ");
							baseText.pasteSpecial(bookMark.getStartPosition(), 0,
									1);
						}
					}
				}
			}
		}
	}

	/**
	 * @param fontSize
	 *            :字体大小
	 * @param fontFamily
	 *            :字体样式
	 * @param bookName
	 *            :书签名
	 * @return void
	 * @Description 设置字体属性
	 */
	public void setDocumentFontProperty(double fontSize, String fontFamily, String bookName) {
		// A null or empty bookName targets the whole document; otherwise it targets the named
		// bookmark's range. In both cases the range's current font attribute is read, and only
		// size and Asian font family are changed before it is written back, so other font settings
		// are kept.
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					if (bookName == null || bookName.equals("")) {
						// 所有文本的字体属性设置一致
						document.selectAll();

						// selectAll moves the user's selection as a side effect; the range is then
						// built from the new selection bounds.
						TextRange range = document.getRange(document.getSelectionStart(), document.getSelectionEnd());
						FontAttribute fontAttribute = range.getFontAttribute();
						fontAttribute.setFontSize(fontSize);
						fontAttribute.setAsianFontFamily(fontFamily);
						range.setFontAttribute(fontAttribute);
					} else {
						// 获得书签集合
						BookMarks bookMarks = document.getBookmarks();
						BookMark bookMark = bookMarks.get(bookName);
						if (bookMark != null) {
							// The range runs from the bookmark's start to its end position; a
							// bookmark name that does not exist changes nothing.
							TextRange range = document.getRange(bookMark.getStartPosition(), bookMark.getEndPosition());
							FontAttribute fontAttribute = range.getFontAttribute();
							fontAttribute.setFontSize(fontSize);
							fontAttribute.setAsianFontFamily(fontFamily);

							range.setFontAttribute(fontAttribute);
						}
					}
				}
			}
		}
	}

	/**
	 * @param spacedValue
	 *            :行间距
	 * @param bookName
	 *            :书签名
	 * @return void
	 * @Description 设置行间距
	 */
	public void setDocumentSpacedProperty(int spacedValue, String bookName) {
		// Follows the same targeting rule as setDocumentFontProperty: a null or empty bookName
		// means the whole document, selected through selectAll, and otherwise the bookmark's range
		// is used.
		if (iApplication.getActiveProductType() == 1) {
			// 获得工作薄对象
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {

					if (bookName == null || bookName.equals("")) {

						document.selectAll();

						TextRange range = document.getRange(document.getSelectionStart(), document.getSelectionEnd());
						Paragraphs paragraphs = range.getParagraphs();
						if(paragraphs!=null){
							for(int nCount=0;nCount<paragraphs.getCount();nCount++){
								ParagraphAttribute paraAttr=new ParagraphAttribute();
								// 4：固定值行距
								paraAttr.setLineSpacingType(4);
								paraAttr.setLineSpacingAt(spacedValue);
								// A new attribute holds only the spacing, so each paragraph keeps
								// its own alignment and indents.
								paragraphs.setParagraphAttribute(paraAttr);
							}
						}

					} else {
						BookMarks bookmarks = document.getBookmarks();
						BookMark bookMark = bookmarks.get(bookName);
						if (bookMark != null) {
							TextRange range = document.getRange(bookMark.getStartPosition(), bookMark.getEndPosition());
							Paragraphs paragraphs = range.getParagraphs();
							if(paragraphs!=null){
								for(int nCount=0;nCount<paragraphs.getCount();nCount++){
									ParagraphAttribute paraAttr=new ParagraphAttribute();
									paraAttr.setLineSpacingType(4);
									paraAttr.setLineSpacingAt(spacedValue);
									paragraphs.setParagraphAttribute(paraAttr);
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * @param codeBase
	 *            :URL
	 * @param url
	 *            :文件路径
	 * @param bookMarkName
	 *            ：书签名
	 * @return void
	 * @Description 插入文档
	 */
	public void insertDocment(URL codeBase, String url, String bookMarkName) {
		// The fetch runs before the product type is checked, so the network request is made even
		// when the active product is not type 1. Fetch failures and insert failures show different
		// messages.
		byte[] documentByte = null;
		try {
			// A failed fetch is reported to the user and the bookmark is left as it is.
			documentByte = getByteArray(codeBase, url);
		} catch (Exception e) {
			iApplication.getDialogs().showMessageDialog("获取文档失败");
			return;
		}

		try {
			if (iApplication.getActiveProductType() == 1) {
				// 获得工作薄对象
				Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
				if (book != null) {
					// 获得活动文档对象
					Document document = book.getDocuments().getActiveDocument();
					if (document != null) {

						// 获得书签集合
						BookMarks bookMarks = document.getBookmarks();
						// 获得书签
						BookMark bookMark = bookMarks.get(bookMarkName);
						if (bookMark != null) {
							// 设置书签内容，防止被删除
							bookMark.setValue(" ");

							// The document offset is moved to the bookmark start so that
							// insertDocument places the fetched bytes there, under the name
							// "temp".
							document.setOffset(bookMark.getStartPosition());

							document.insertDocument(documentByte, "temp");
						}
					}
				}
			}
		} catch (Exception e) {
			iApplication.getDialogs().showMessageDialog("插入文档失败");
		}
	}

	/**
	 * @param codebase
	 * @param url
	 * @return byte[]
	 * @Description 获取文档流
	 */
	private byte[] getByteArray(URL codebase, String url) {
		byte[] resultByte = null;
		try {
			// Uses standard URL resolution: a relative path such as "doc/a.doc" resolves against
			// the code base's directory, and an absolute URL replaces the code base entirely.
			URL docUrl = new URL(codebase, url);
			// http and https URLs both give an HttpURLConnection.
			final HttpURLConnection connection = (HttpURLConnection) docUrl.openConnection();

			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-java-serialized-object");
			// The output stream is opened and closed with nothing written, so the server receives
			// a POST with an empty body and the given content type.
			DataOutputStream output = new DataOutputStream(connection.getOutputStream());
			output.flush();
			output.close();

			InputStream result = connection.getInputStream();
			// 读取结果
			resultByte = IOUtils.readStream(result, 8196);
			result.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The wrapped exception carries the URL and the original cause; insertDocment catches
			// it and shows its failure message.
			throw new IllegalStateException("获取文档失败: " + url, ex);
		}
		return resultByte;

	}

	/**
	 * Renders one page to JPEG and posts it to theJPGDest. Nothing happens for other product types
	 * or when no workbook or document is active.
	 */
	public void uploadJPGByIndex(String theJPGDest, int jpgIndex) throws IOException {
		if (iApplication.getActiveProductType() == 1) {
			Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
			if (book != null) {
				// 获得活动文档对象
				Document document = book.getDocuments().getActiveDocument();
				if (document != null) {
					// 获得page page转jpg
					// jpgIndex is passed unchanged to convertToJPEG, which selects the page to
					// render.
					byte[] docJpgArray = document.convertToJPEG(jpgIndex);
					// The server's reply text is ignored here; a failed upload gives null, reported
					// to the caller as an IOException.
					if (doSaveURL(theJPGDest, docJpgArray) == null) {
						throw new IOException("上传失败: " + theJPGDest);
					}
				}
			}
		}
	}

	/**
	 * Posts the bytes and returns the response body, with its lines joined and no separators:
	 * reply lines "ok" and "1" give "ok1". Any exception is printed and turned into a null result,
	 * which is how uploadJPGByIndex detects failure.
	 */
	private String doSaveURL(String urlString, byte[] byteArray) throws IOException {
		try {
			URL url = null;
			// A url starting with "http", in any case, is used as an absolute URL; anything else is
			// resolved against the applet code base.
			if (urlString.toLowerCase().startsWith("http")) {
				url = new URL(urlString);
			} else {
				url = new URL(this.getCodeBase(), urlString);
			}
			
			HttpURLConnection httpConnection;
			
			// With the default 0, the connection is used as a plain HttpURLConnection. Any other
			// value casts to HttpsURLConnection; a non-https URL then throws ClassCastException,
			// which the catch below turns into null.
			if(connectionType == 0){
				httpConnection = (HttpURLConnection) url.openConnection();
			}else{
				httpConnection = (HttpsURLConnection) url.openConnection();
			}
			
			
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			httpConnection.setRequestMethod("POST");
			httpConnection.setUseCaches(false);
			httpConnection.setRequestProperty("Connection", "Keep-Alive");
			httpConnection.setRequestProperty("Accept", "*/*");
			httpConnection.setRequestProperty("Content-Type", "multipart/form-data");
			
			OutputStream os = httpConnection.getOutputStream();
			DataOutputStream dos = new DataOutputStream(os);
			// A null array sends an empty body instead of throwing.
			if (byteArray != null) {
				dos.write(byteArray, 0, byteArray.length);
			} else {
				dos.write(new byte[0], 0, 0);
			}
			dos.close();
			
			InputStream inStream = httpConnection.getInputStream();
			// InputStreamReader without a charset decodes the reply with the platform default
			// charset.
			BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
			StringBuffer bufferStr = new StringBuffer();
			String line = "";
			while ((line = in.readLine()) != null) {
				bufferStr.append(line);
				
			}
			in.close();
			// The connection is disconnected only after the whole reply has been read.
			httpConnection.disconnect();

			return bufferStr.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
