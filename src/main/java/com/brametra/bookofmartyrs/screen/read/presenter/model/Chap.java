/*
 * Holds one chapter's data (book id, chapter order, verse texts, book name, icon name, mode and
 * category) and carries it between Android components as a Parcelable. ShareAtv gets one from
 * SqliteService and reads a verse from its list by position. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so both must change together.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Chap implements Parcelable {
  private String bookId;
  /**
   * Chapter order is kept as a String, as it arrives from callers and the Parcel, not as a number.
   */
  private String chapterOrder;
  /**
   * Starts as an empty list because Chap(Parcel) fills it in place with readStringList.
   * Constructors that take a list replace it with the caller's list, so later changes to that list
   * show here.
   */
  private List<String> listVeser = new ArrayList<>();
  private String bookName;
  private String icBibleName;
  private String mode;
  private String category;

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getIcBibleName() {
    return icBibleName;
  }

  public void setIcBibleName(String icBibleName) {
    this.icBibleName = icBibleName;
  }

  public List<String> getListVeser() {
    return listVeser;
  }

  public void setListVeser(List<String> listVeser) {
    this.listVeser = listVeser;
  }

  public String getBookId() {
    return bookId;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public String getChapterOrder() {
    return chapterOrder;
  }

  public void setChapterOrder(String chapterOrder) {
    this.chapterOrder = chapterOrder;
  }

  public String getBookName() {
    return bookName;
  }

  public void setBookName(String bookName) {
    this.bookName = bookName;
  }

  /**
   * Leaves every field null except the empty verse list.
   */
  public Chap() {
  }

  /**
   * Order must mirror writeToParcel: bookId, chapterOrder, verses, bookName, icBibleName, mode,
   * category. Swapping two reads would silently move values into the wrong fields, because all but
   * the list are plain strings.
   */
  public Chap(Parcel in) {
    bookId = in.readString();
    chapterOrder = in.readString();
    in.readStringList(listVeser);
    bookName = in.readString();
    icBibleName = in.readString();
    mode = in.readString();
    category = in.readString();
  }

  /**
   * Only the id and order are stored; the text argument is not kept and the verse list stays
   * empty.
   */
  public Chap(String bookId, String chapterOrder, String text) {
    this.bookId = bookId;
    this.chapterOrder = chapterOrder;
  }

  public Chap(String bookId, String chapterOrder, List<String> listVeser) {
    this.bookId = bookId;
    this.chapterOrder = chapterOrder;
    this.listVeser = listVeser;
  }

  public Chap(String bookId, String chapterOrder, List<String> listVeser, String bookName) {
    this.bookId = bookId;
    this.chapterOrder = chapterOrder;
    this.listVeser = listVeser;
    this.bookName = bookName;
  }

  public Chap(String bookId, String chapterOrder, List<String> listVeser, String bookName,
      String icBibleName) {
    this.bookId = bookId;
    this.chapterOrder = chapterOrder;
    this.listVeser = listVeser;
    this.bookName = bookName;
    this.icBibleName = icBibleName;
  }

  public Chap(String bookId, String chapterOrder, List<String> listVeser, String bookName,
      String icBibleName, String mode, String category) {
    this.bookId = bookId;
    this.chapterOrder = chapterOrder;
    this.listVeser = listVeser;
    this.bookName = bookName;
    this.icBibleName = icBibleName;
    this.mode = mode;
    this.category = category;
  }

  /**
   * Parcel-based APIs use this to rebuild Chap instances; the Parcelable contract requires the
   * field to be named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public Chap createFromParcel(Parcel in) {
      return new Chap(in);
    }

    @Override public Chap[] newArray(int size) {
      return new Chap[size];
    }
  };

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The flags argument is not used. This writes seven values, including a possibly null list, in
   * the order Chap(Parcel) reads them back.
   */
  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(bookId);
    parcel.writeString(chapterOrder);
    parcel.writeStringList(listVeser);
    parcel.writeString(bookName);
    parcel.writeString(icBibleName);
    parcel.writeString(mode);
    parcel.writeString(category);
  }
}
