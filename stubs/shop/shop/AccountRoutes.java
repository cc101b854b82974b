// Stand-in for the shop's web service: the stand-in shop server's account routes (the session
// user's wish lists and the orders My Account lists).
package shop;

import shop.Catalogue.Line;
import shop.Catalogue.Order;
import shop.Catalogue.Product;
import shop.Catalogue.User;
import shop.Catalogue.WishList;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class AccountRoutes {

	static void register(ShopServer s) {
		s.route("wishlist/getwishlist", AccountRoutes::wishLists);
		s.route("wishlist/addwishlist", AccountRoutes::addWishList);
		s.route("wishlist/wishlistdetail", AccountRoutes::wishListDetail);
		s.route("myOrderAccount/myAccount", AccountRoutes::myAccount);
	}

	/** wishlist/getwishlist: one <list> for each of the user's wish lists. */
	static void wishLists(Request r, Xml x) {
		for (WishList w : r.user().wishLists)
			x.open("list").tags("wishlist_id", w.id, "wishlist_name", w.name).close("list");
	}

	/**
	 * wishlist/addwishlist: the body's product_id and product_quantity (none: 1), with its
	 * attribute_name and attribute_value, into the user's list wid; a blank wid (sent as "&nbsp")
	 * makes a new list named wname. The reply carries the list's id in the CDATA form the app cuts.
	 */
	static void addWishList(Request r, Xml x) {
		User u = r.user();
		String wid = r.param("wid"), wname = r.param("wname"), qty = r.param("product_quantity");
		WishList w;
		if (wid == null || wid.isBlank()) {
			if (wname == null || wname.isBlank())
				throw ShopServer.fail("Please name the wish list");
			w = new WishList();
			w.id = r.cat.nextId();
			w.name = wname.trim();
			u.wishLists.add(w);
		} else
			w = wishList(u, wid);
		Product p = r.cat.product(Integer.parseInt(r.param("product_id").trim()));
		if (p == null)
			throw ShopServer.fail("No such product");
		int quantity = qty == null || qty.isBlank() ? 1 : Integer.parseInt(qty.trim());
		if (quantity < 1)
			throw ShopServer.fail("Please enter a quantity");
		String attribute = r.param("attribute_name") + ":" + r.param("attribute_value");
		Line same = w.items.stream().filter(l -> l.product == p && l.attribute.equals(attribute)).findFirst()
				.orElse(null);
		if (same != null)
			same.quantity += quantity;
		else
			w.items.add(new Line(p, attribute, quantity));
		x.cdata("wid", w.id);
	}

	/** wishlist/wishlistdetail: the products of the user's list wlid. */
	static void wishListDetail(Request r, Xml x) {
		WishList w = wishList(r.user(), r.param("wlid"));
		for (int i = 0; i < w.items.size(); i++) {
			Line l = w.items.get(i);
			int colon = l.attribute.indexOf(':');
			double each = Catalogue.round(l.product.unitPrice(l.attribute) * (1 + l.product.tax));
			x.open("product").tags("wishlist_item_id", i, "product_id", l.product.id,
					"product_name", l.product.name, "gross_price", r.cat.currency() + ShopServer.money(each),
					"product_thumb_image", r.image(l.product.images.get(0)), "product_quantity", l.quantity,
					"total_price", r.cat.currency() + ShopServer.money(each * l.quantity),
					"attribute_name", l.attribute.substring(0, colon),
					"product_attribute", l.attribute.substring(colon + 1), "category_id", l.product.category.id)
					.close("product");
		}
	}

	/** myOrderAccount/myAccount: one <order_detail> for each order the user has placed. */
	static void myAccount(Request r, Xml x) {
		x.open("orders");
		for (Order o : r.user().orders)
			x.open("order_detail").tags("order_id", o.id, "order_number", o.number, "order_date", o.date,
					"order_total", r.cat.currency() + ShopServer.money(o.total), "order_status", o.status)
					.close("order_detail");
		x.close("orders");
	}

	private static WishList wishList(User u, String id) {
		return u.wishLists.stream().filter(w -> String.valueOf(w.id).equals(String.valueOf(id).trim()))
				.findFirst().orElseThrow(() -> ShopServer.fail("No such wish list"));
	}
}
