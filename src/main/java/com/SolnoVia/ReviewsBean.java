package com.SolnoVia;

/**
 * One review of a product: date, text, rating and author, all kept as the strings read from the
 * XML.
 */
public class ReviewsBean {

	public String create_date;
	public String review_content;
	public String rating;
	public String username;

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getReview_content() {
		return review_content;
	}

	public void setReview_content(String review_content) {
		this.review_content = review_content;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
