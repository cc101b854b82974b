/*
 * Plain holder for one content item: a small image string, a large image string and a text string,
 * each with its own getter and setter.
 */
package data;

public class Content 
{
	String strImg,bigImg;
	String text;
	public String getStrImg() {
		return strImg;
	}
	public void setStrImg(String strImg) {
		this.strImg = strImg;
	}
	public String getBigImg() {
		return bigImg;
	}
	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
}
