// Stand-in for the shop's web service: the stand-in shop server's catalogue routes (the shop's
// config, its featured products, the category tree with each category's products, and search).
package shop;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import shop.Catalogue.Category;
import shop.Catalogue.Product;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class CatalogueRoutes {

	static void register(ShopServer s) {
		s.route("product/getconfig", CatalogueRoutes::config);
		s.route("product/feature", CatalogueRoutes::feature);
		s.route("icategory/getcategory", CatalogueRoutes::categories);
		s.route("icategory/getsubcategory", CatalogueRoutes::subCategories);
		s.route("product/getproductlist", CatalogueRoutes::productList);
		s.route("searchVm/extendedSearch", CatalogueRoutes::searchCategories);
		s.route("searchVm/searchDetail", CatalogueRoutes::search);
	}

	/** product/getconfig: one <config> with the catalogue's config values. */
	static void config(Request r, Xml x) {
		x.open("config");
		for (Map.Entry<String, String> e : r.cat.config.entrySet())
			x.tag(e.getKey(), e.getValue());
		x.close("config");
	}

	/** product/feature: the products marked featured. */
	static void feature(Request r, Xml x) {
		x.open("products");
		for (Product p : r.cat.products.values())
			if (p.featured)
				summary(r, x, p);
		x.close("products");
	}

	/** icategory/getcategory: the top-level categories with their sub-category and product counts. */
	static void categories(Request r, Xml x) {
		x.open("categories");
		for (Category k : r.cat.categories)
			category(r, x.open("category").tags("category_id", k.id, "no_sub_cat", k.children.size()), k)
					.close("category");
		x.close("categories");
	}

	/** icategory/getsubcategory: one <category> holding the sub-categories of catid. */
	static void subCategories(Request r, Xml x) {
		x.open("category");
		for (Category k : category(r).children)
			category(r, x.open("subcategory").tag("subcategory_id", k.id), k).close("subcategory");
		x.close("category");
	}

	/** product/getproductlist: catid's own products, in catalogue order (the app only sends sort 0). */
	static void productList(Request r, Xml x) {
		x.open("products");
		for (Product p : category(r).products)
			summary(r, x, p);
		x.close("products");
	}

	/** searchVm/extendedSearch: every category, flat, for the search screen's spinner. */
	static void searchCategories(Request r, Xml x) {
		x.open("categories");
		for (Category k : r.cat.categoryById.values())
			x.open("category").tags("category_id", k.id, "category_name", k.name).close("category");
		x.close("categories");
	}

	/** searchVm/searchDetail: the products whose name or description holds the keyword, in any case. */
	static void search(Request r, Xml x) {
		String key = Objects.toString(r.param("keyword"), "").trim().toLowerCase(Locale.ROOT);
		x.open("products");
		for (Product p : r.cat.products.values())
			if (p.name.toLowerCase(Locale.ROOT).contains(key) || p.description.toLowerCase(Locale.ROOT).contains(key))
				summary(r, x, p);
		x.close("products");
	}

	/** The category named by the request's catid. */
	private static Category category(Request r) {
		return r.cat.categoryById.values().stream().filter(k -> String.valueOf(k.id).equals(r.param("catid")))
				.findFirst().orElseThrow(() -> ShopServer.fail("Unknown category " + r.param("catid")));
	}

	/** A category's name, description, images and the number of products in it and below it. */
	private static Xml category(Request r, Xml x, Category k) {
		String image = r.image(k.image);
		return x.tags("category_name", k.name, "category_description", k.description,
				"category_thumb_image", image, "category_full_image", image, "no_of_product", count(k));
	}

	private static int count(Category k) {
		return k.products.size() + k.children.stream().mapToInt(CatalogueRoutes::count).sum();
	}

	/** One <product> with the tags the product lists read (featured, a category's, search). */
	static void summary(Request r, Xml x, Product p) {
		String image = r.image(p.images.get(0));
		x.open("product").tags("product_id", p.id, "product_name", p.name, "product_desc", p.description,
				"product_thumb_image", image, "product_full_image", image,
				"gross_price", r.cat.currency() + ShopServer.money(p.gross()),
				"discount_amount", ShopServer.money(p.discount), "tax_rate", ShopServer.money(p.tax),
				"after_tax_amount", ShopServer.money(p.gross()), "currency_symbol", r.cat.currency(),
				"product_view", r.cat.config.get("product_view"), "category_id", p.category.id,
				"product_in_stock", p.stock, "rating", p.rating(), "votes", p.reviews.size(), "no_sub_pro", 0)
				.close("product");
	}
}
